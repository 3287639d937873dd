/*
 * Command-line entry that supplies a FormContext rooted at the working directory. Its first
 * argument chooses the form development frame or a screen-sized FormDisplayer opened on the URL
 * given as the second argument. Locations match the launcher frame, the FormComponents and
 * LifeMods directories, with empty dynamic references and placeholder writers.
 */
import RenleVo.DynRefInfo;
import RenleVo.DynamicWriter;
import RenleVo.FormContext;
import RenleVo.FormDisplayer;
import RenleVo.VisualFDevelopFrame;
import RenleVo.WriterDummy;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;

class TestFormDev implements FormContext
{
	public String[] dynamicRefs()throws Exception
	{
		return new String[0];
	}

	public URL findComponentDefs()throws Exception
	{
		return (new File(new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append("FormComponents").toString())).toURL();
	}
	
	public URL findStaticLife()throws Exception
	{
		return (new File(new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append("LifeMods").toString())).toURL();
	}

	public DynamicWriter getDynamicWriter(String explodedDynamicLink)throws Exception
	{
		return new WriterDummy();
	}

	public DynRefInfo getRefInfo(String explodedLink)throws Exception
	{
		return new DynRefInfo();
	}

	public static void main(String[] arg)
	{
		try
		{
			TestFormDev tfd = new TestFormDev();
			Dimension tempD1 = Toolkit.getDefaultToolkit().getScreenSize();
			
			// With no arguments, arg[0] throws and the catch prints it; a first word other than
			// these two does nothing.
			if( arg[0].equals("Develop") )
			{
			
				VisualFDevelopFrame tempFr = new VisualFDevelopFrame(tfd);
	
				tempFr.setSize(tempD1.width, tempD1.height);
	
				tempFr.setVisible(true);

				// Called only after the frame has been sized and shown.
				tempFr.setMainBounds();
			}
			else
			if( arg[0].equals("Display") )
			{
				FormDisplayer tempFD1 = new FormDisplayer(tfd, tfd.findComponentDefs(), new URL(arg[1]), tfd.findStaticLife());

				tempFD1.setSize(tempD1.width, tempD1.height);

				tempFD1.setVisible(true);

				tempFD1.initializeCurrent();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
