/*
 * Acts as the FormContext for the tests and holds the helpers they share: form text written to
 * temporary files, a FormDisplayer opened at 600 x 400, a single drawn component built without a
 * window, and pixel checks on images. A test sets refs and writer to control what dynamicRefs and
 * getDynamicWriter return, and the same writer is returned for every address.
 */
package RenleVo;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.net.URL;

/** Helpers shared by the tests: a FormContext, form files, drawn components and their pixels. */
public class FormTestSupport implements FormContext
{
	String[] refs = new String[0];
	DynamicWriter writer;

	public URL findComponentDefs() throws Exception
	{
		// Relative paths, resolved against the working directory of the test run.
		return new File("target/FormComponents").toURI().toURL();
	}

	public URL findStaticLife() throws Exception
	{
		return new File("target/LifeMods").toURI().toURL();
	}

	public DynRefInfo getRefInfo(String addr)
	{
		return new DynRefInfo();
	}

	public String[] dynamicRefs()
	{
		return refs;
	}

	public DynamicWriter getDynamicWriter(String addr)
	{
		return writer;
	}

	static URL writeForm(String text) throws Exception
	{
		File tempF = File.createTempFile("form", ".BFM");
		// The temporary form is deleted when the JVM exits.
		tempF.deleteOnExit();
		FileWriter fOut = new FileWriter(tempF);
		fOut.write(text);
		fOut.close();
		return tempF.toURI().toURL();
	}

	// opens the form as the starts do
	FormDisplayer open(URL form) throws Exception
	{
		FormDisplayer tempFD = new FormDisplayer(this, findComponentDefs(), form, findStaticLife());
		tempFD.setSize(600, 400);
		tempFD.setVisible(true);
		// Called only after the window is sized and visible, because initializeCurrent works out
		// every bound from getSize and getInsets.
		tempFD.initializeCurrent();
		return tempFD;
	}

	static Dimension formSize(FormDisplayer fd)
	{
		return new Dimension(fd.getWidth() - fd.getInsets().left - fd.getInsets().right, fd.getHeight() - fd.getInsets().top - fd.getInsets().bottom);
	}

	// a drawn component read from the lines of its entry, given its context on a form of that size
	static ComponentDef drawn(String className, String lines, Dimension formSize) throws Exception
	{
		// Loaded through the test's own class path with the no-argument constructor, so only
		// classes that have one can be built here.
		ComponentDef tempCD = (ComponentDef)Class.forName(className).getConstructor().newInstance();
		tempCD.initializeFromStream(new BufferedReader(new StringReader(lines)));
		tempCD.createContext(formSize);
		return tempCD;
	}

	static boolean dark(BufferedImage img, int x, int y)
	{
		int rgb = img.getRGB(x, y);
		// Dark means alpha above 128 and channels summing below 384, about half of the 765
		// maximum, so a transparent pixel is never dark.
		return (rgb >>> 24) > 128 && ((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255) < 384;
	}

	// the bounds of the image's dark pixels, null when it has none
	static Rectangle darkBounds(BufferedImage img)
	{
		Rectangle tempR = null;
		for(int x = 0; x < img.getWidth(); x++)
		{
			for(int y = 0; y < img.getHeight(); y++)
			{
				if( dark(img, x, y) )
				{
					if( tempR == null )
					{
						tempR = new Rectangle(x, y, 1, 1);
					}
					else
					{
						// Adding a 1 x 1 rectangle grows the bounds to take in the pixel, so the
						// width and height count pixels inclusively.
						tempR.add(new Rectangle(x, y, 1, 1));
					}
				}
			}
		}
		return tempR;
	}

	static boolean sameImage(BufferedImage a, BufferedImage b)
	{
		if( a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight() )
		{
			return false;
		}
		for(int x = 0; x < a.getWidth(); x++)
		{
			for(int y = 0; y < a.getHeight(); y++)
			{
				if( a.getRGB(x, y) != b.getRGB(x, y) )
				{
					return false;
				}
			}
		}
		return true;
	}
}
