package RenleVo;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.io.BufferedReader;
import java.util.Hashtable;
import java.util.Vector;

/*****************Definisi dari komponen yang terdiri atas kecingan atau content yang berisi kumpulanjalur gambar, coretan dan tulisan bebas *************/

public class PathComponentDef extends ComponentLifeDef {
	// ini untuk menyimpan tipe jalur gambar -> word, line atau move
	Hashtable	typePath       = new Hashtable();
	// ini untuk menyimpan vector koordinat sebelum di-Scale
	Vector		unscaleVec     = new Vector();
	// ini untuk menyimpan vector koordinat setelah di-Scale
	Vector		scaleVec       = new Vector();
	// ini menyimpan ukuran layar yang dipakai saat scale
	Dimension	screenD;

	
	/**
	 * Keeps the superclass setup; the float constructor below runs no body of its own.
	 */
	public PathComponentDef(){
		super();
	}
	
	public PathComponentDef(float x, float y, float w, float h, int wlc) {
	}
		
	// ini rutin untuk membuat FormStage dari stream
	public void constructRunnable(BufferedReader d) throws Exception{
		// The first line names the FormStage class, then hook lines follow until the "`````"
		// marker. Unlike text and table components, hooks are passed without an "Exp" prefix. If
		// the stream ends before the marker, readLine returns null and equals throws.
		FormStage cur = (FormStage)Class.forName(d.readLine()).newInstance();
		String line;
		while (!(line = d.readLine()).equals("`````"))
			cur.addHook(this,line);
		addStage(cur);
	}
	
	/**
	 * The value has the form text`widthFactor`heightFactor. For example, "Hi`0.5`0.25" on an
	 * 800x600 screen draws at (400,150). scaleAll must have set screenD first.
	 */
	public void drawString(Object key){
		// ini mengambil nilai dari properti
		String val = String.valueOf(props.get(key));
		// mencari posisi karakter ` yang terakhir
		int chDex2   = val.lastIndexOf('`');
		// mencari posisi karakter ` sebelum yang terakhir
		int chDex1   = val.lastIndexOf('`',chDex2-1);
		
		// mendefinisikan reference dari data
		String h, l;
		// ini untuk mengambil nilai pengali tinggi
		h = val.substring(chDex2+1);
		// ini untuk mengambil nilai pengali lebar
		l = val.substring(chDex1+1,chDex2);
		// ini untuk mengubah data dari reference ke double
		double h1,l1;
		try {
			l1 = Double.parseDouble(l);
		} catch (Exception e) {
			l1 = 0.0;
		}
		// An unparseable factor becomes 0.0, so a factor of exactly zero also skips drawing.
		if (l1 == 0.0) return;
		try {
			h1 = Double.parseDouble(h);
		} catch (Exception e) {
			h1 = 0.0;
		}
		if (h1 == 0.0) return;
		// The text may itself contain ` characters, because only the last two split it.
		String str = val.substring(0,chDex1);
		thGraph.drawString(str,(int) Math.rint(l1*screenD.width),(int) Math.rint(h1*screenD.height));
		
	}
	
	public void initializeFromStream(BufferedReader d) throws Exception {
		setX  (Float.valueOf(d.readLine()));
		setY  (Float.valueOf(d.readLine()));
		setWidth  (Float.valueOf(d.readLine()));
		setHeight (Float.valueOf(d.readLine()));
		
		int expCounter = 0,depCounter = 0,lineCounter=0,moveCounter=0;
		
		String expID     = "Exp";
		String depID     = "Dep";
		String lineID    = "L";
		String moveID    = "M";
			
		String key     = "";
		String trigKey = "";
		String str;
		String tVar   = "";
		boolean isEnd=false;
		// berhenti setelah penanda nullnullnull yang kedua
		while (true) {
			str = d.readLine();
			if (str.equals("nullnullnull"))
				if (isEnd)
					break;
				else {
					isEnd = true;
					continue;
				}
		 
			if (str.equals("word")) {
				key = expID+String.valueOf(expCounter);
				expCounter++;
				equateKeys.addElement(key);
				
				tVar =  d.readLine();
				tVar += "`"+ d.readLine();
				tVar += "`"+ d.readLine();
						
				props.put(key,tVar);
				typePath.put(key,"word");
				
			}
			else if (str.equals("dependent")) {
				// A dependent attaches to the element read just before it. If it comes first,
				// trigKey is "".
				trigKey = key;
				key = depID+String.valueOf(depCounter);
				depCounter++;
					
				dependentKeys.addElement(key);
						
				inquisNames.put(trigKey,d.readLine());
				String trigName = d.readLine();
				Object vec = trigNames.get(trigName);
				if (vec==null) {
					Vector vector = new Vector();
					vector.addElement(trigKey);
					trigNames.put(trigName,vector);
				}
				else {
					((Vector)vec).addElement(trigKey);
				}
			
			}
				
			else if (str.equals("thread")) {
			
				constructRunnable(d);			
		
			}
			else if (str.equals("line")) {
				key = lineID+String.valueOf(lineCounter);
				lineCounter++;
				
				equateKeys.addElement(key);
				
				tVar = d.readLine();
				int h = tVar.indexOf('`');
				BDoublePoint spoint = new BDoublePoint(Double.parseDouble(tVar.substring(0,h)),Double.parseDouble(tVar.substring(h+1)));
				// Points go into unscaleVec in read order. recalEquation relies on this matching
				// equateKeys with the word entries removed.
				unscaleVec.addElement(spoint);
				props.put(key,spoint);
				
				typePath.put(key,"line");
				
			}
			else if (str.equals("move")) {
				key = moveID+String.valueOf(moveCounter);
				moveCounter++;
				
				equateKeys.addElement(key);
				tVar = d.readLine();
				int h = tVar.indexOf('`');
				BDoublePoint spoint = new BDoublePoint(Double.parseDouble(tVar.substring(0,h)),Double.parseDouble(tVar.substring(h+1)));
				unscaleVec.addElement(spoint);
				props.put(key,spoint);	
				
				typePath.put(key,"move");
				
			}
				
		}
				
	}
	
	/**
	 * i indexes scaleVec and advances only on move and line, never on words. scaleAll must run
	 * after loading. GeneralPath.lineTo throws if no moveTo came before it.
	 */
	public void recalEquation(){
		// refresh gambar
		thGraph.clearRect(0,0,graphicsContext.getWidth(),graphicsContext.getHeight());
		int i  = 0,j = 0;
		int sz = equateKeys.size();
		Object key;
		String tProp;
		GeneralPath gpath = new GeneralPath();
		Point point = new Point(0,0);
		
		for (; j< sz;j++) {
			key = equateKeys.elementAt(j);
			tProp = String.valueOf(typePath.get(key));
			if (tProp.equalsIgnoreCase("word")) {
				// kalau input kata
				drawString(key);
				continue;
			}
			else if (tProp.equalsIgnoreCase("move")) {
				point = (Point)scaleVec.elementAt(i);
				gpath.moveTo(point.x,point.y);
			}
			else if (tProp.equalsIgnoreCase("line")) {
				Point p2 = (Point)scaleVec.elementAt(i);
				gpath.lineTo(p2.x,p2.y);
			}
			i++;
			continue;
		
		}
		((Graphics2D)thGraph).draw(gpath);
		repaintVisDis();
	}
	
	// ini untuk me-scale koordinat ke ukuran dari masing-masing device atau peranti
	public void scaleAll(Dimension d) {
		int sz = unscaleVec.size();
		// Resizing keeps scaleVec index-aligned with unscaleVec on every rescale.
		scaleVec.setSize(sz);
		for (int i = 0; i < sz; i++)
			scaleVec.setElementAt((
					(BDoublePoint)(
						unscaleVec.elementAt(i))
					).scalePoint(d),i
				);
		// Kept so drawString can turn word factors into pixels.
		screenD = d;
	}
		
}
