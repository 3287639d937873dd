package RenleVo;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

// menampilkan gambar
public class VisualCDefDisplay extends Canvas {
	ComponentDef compDef;
	
	public VisualCDefDisplay(ComponentDef def) {
		super();
		compDef = def;
	}
	
	/**
	 * Requests a repaint and then blocks the calling thread for 500 ms. An interruption is
	 * swallowed.
	 */
	public void boundRepaint() {
		
		try {
			invalidate();
			validate();
			repaint();
			Thread.sleep(500);
		}
		catch (Exception exc) {
			
		}
	}
		
	// operasi getCompDef dari komponen
	public ComponentDef getCompDef() {
		return compDef;
	}
	
	// operasi cat (alias paint di bahasa inggris) atau memainkan kuas untuk menampilkan gambar dengan peranti tertentu
	public void paint(Graphics g) {
		Object	 bImg;
		
		// Nothing is drawn without a definition or an image. The image is cast to BufferedImage.
		if (compDef != null) 
			if ((bImg = compDef.getGraphicsContext()) != null)
				g.drawImage((BufferedImage)bImg,0,0,this);
	}
	
	// operasi set untuk menset definisi komponennya
	public void setCompDef(ComponentDef def) {
		compDef = def;
	}
}
