/*
 * An AWT launcher window that asks for a form URL and, when its button is pressed, opens a
 * screen-sized FormDisplayer on that URL. The same object is the FormContext handed to the
 * displayer. It points component definitions and life modules at the FormComponents and LifeMods
 * directories under the working directory, and answers dynamic-reference requests with empty
 * defaults. main must store screenDim before the button is used, because actionPerformed sizes the
 * displayer from it.
 */
import RenleVo.DynRefInfo;
import RenleVo.DynamicWriter;
import RenleVo.FormContext;
import RenleVo.FormDisplayer;
import RenleVo.WriterDummy;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

class FormDisplayerStartFrame extends Frame implements ActionListener, FormContext
{
	FormDisplayerStartFrame()
	{
		super();

		// A 1x1 image with alpha replaces the platform's default window icon.
		setIconImage(new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB));

		urlNameTF = new TextField(40);

		openUB = new Button("Open Form");

		Container tempP1 = new Panel();

		tempP1.add(new Label("URL of File to open(ex whatever.BFM):"));

		tempP1.add(urlNameTF);

		add("Center", tempP1);

		add("South", openUB);

		openUB.addActionListener(this);
	}

	// ActionListener
	public void actionPerformed(ActionEvent evt)
	{
		// The text matches the button label, which AWT uses as the action command when none is
		// set.
		if(evt.getActionCommand().equals("Open Form"))
		{
			try
			{
				// A malformed URL or a failure while building the displayer lands in the catch
				// below and is only printed, so the launcher stays open.
				FormDisplayer tempFD = new FormDisplayer(this, findComponentDefs(), new URL(urlNameTF.getText()), findStaticLife());

				tempFD.setSize(screenDim.width, screenDim.height);

				tempFD.setVisible(true);

				tempFD.initializeCurrent();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	// FormContext
	public String[] dynamicRefs()throws Exception
	{
		return new String[0];
	}

	// FormContext
	public URL findComponentDefs()throws Exception
	{
		// Resolves to user.dir plus separator plus FormComponents, e.g. /home/app gives a file URL
		// for /home/app/FormComponents; File.toURL adds a trailing slash when that directory
		// exists.
		return (new File(new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append("FormComponents").toString())).toURL();
	}

	// FormContext
	public URL findStaticLife()throws Exception
	{
		return (new File(new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append("LifeMods").toString())).toURL();
	}

	// FormContext
	public DynamicWriter getDynamicWriter(String req)throws Exception
	{
		return new WriterDummy();
	}

	// FormContext
	public DynRefInfo getRefInfo(String explodedLink)throws Exception
	{
		return new DynRefInfo();
	}

	public static void main(String[] arg)
	{
		FormDisplayerStartFrame tempF1 = new FormDisplayerStartFrame();
		Dimension tempD1 = Toolkit.getDefaultToolkit().getScreenSize();
		// screenDim is set before the frame is shown, since actionPerformed reads it to size every
		// displayer it opens.
		tempF1.screenDim = tempD1;
		tempF1.setSize(tempD1.width, tempD1.height);
		tempF1.setVisible(true);
	}

	TextField urlNameTF;
	Button openUB;
	/**
	 * Screen size captured in main; null until main assigns it.
	 */
	Dimension screenDim;
}
