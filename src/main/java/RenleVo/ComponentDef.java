/*
 * Base of the form's component definitions, holding fractional bounds, font size, a property table
 * of expression values and the off-screen image subclasses draw into. createContext sizes that
 * image from a pixel dimension and runs type-specific scaling. It then calls recalEquation. Each
 * VisualCDefDisplay handed out by getDisplay stays in displayVec and is repainted by
 * repaintVisDis. updateEquation is the dependency callback: it copies the current instructions of
 * the Inquisitive registered for a key into props, then redraws.
 */
package RenleVo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class ComponentDef implements Serializable, Dependent
{
	public void addDependable(Triggerable tNew, String eUpdate)
	{
		// Registration is delegated: the Triggerable stores this definition together with the
		// expression key it updates.
		tNew.storeDependent(this, eUpdate);
	}

	public void createContext(Dimension compD)
	{
		// Fractions become pixels, e.g. width 0.5 in an 800-pixel area gives 400.
		int tWidth = (int)Math.rint(getWidth() * compD.width);
		int tHeight = (int)Math.rint(getHeight() * compD.height);
		setRealWidth(tWidth);
		setRealHeight(tHeight);
		graphicsContext = new BufferedImage(tWidth, tHeight, BufferedImage.TYPE_INT_ARGB);
		thGraph = graphicsContext.getGraphics();

		Graphics2D gD1 = (Graphics2D)thGraph;
		gD1.setColor(Color.black);
		gD1.setBackground(Color.white);
		
		Font c1 = thGraph.getFont();
		c1 = c1.deriveFont(getFontSize());	

		thGraph.setFont(c1);
		
		// letterH is the font's line height, which subclasses use as line spacing.
		letterH = new Integer(thGraph.getFontMetrics().getHeight());

		// These type checks are independent, so each one that matches runs its own scaling step.
		if(this instanceof ImageComponentDef)
		{
			((ImageComponentDef)this).setImageDimensions(compD);
		}

		if(this instanceof DynamicImageDef)
		{
			((DynamicImageDef)this).setImageDimensions(compD);
		}

		if(this instanceof PathComponentDef)
		{
			((PathComponentDef)this).scaleAll(compD);
		}

		if(this instanceof DynamicPathDef)
		{
			((DynamicPathDef)this).scaleAll(compD);
		}

		if(this instanceof TableComponentDef)
		{
			((TableComponentDef)this).initTableFrame(compD);
		}

		if(this instanceof DynamicTableDef)
		{
			((DynamicTableDef)this).initTableFrame(compD);
		}

		// Redrawing comes last, so it uses the new image, font and scaled data.
		recalEquation();
	}

	public Enumeration enumeratePropertyNames()
	{
		return props.keys();
	}

	public VisualCDefDisplay getDisplay()
	{
		VisualCDefDisplay tempCD1 = new VisualCDefDisplay(this);
		
		// The lock keeps additions from interleaving with the repaint loop over displayVec.
		synchronized(syncVisDis)
		{
			displayVec.addElement(tempCD1);
		}
		
		return tempCD1;
	}

	/**
	 * The stored float goes through intValue, so a size like 12.7 comes back as 12.0.
	 */
	public float getFontSize(){return fontSize.intValue();}

	public Object getGraphicsContext()
	{
		return graphicsContext;
	}

	public float getHeight(){return height.floatValue();}

	public int getPermission(){return perm.intValue();}

	public Hashtable getProperties(){return props;}

	public Object getProperty(String tKey)
	{
		return props.get(tKey);
	}

	public int getRealHeight()
	{
		return rheight.intValue();
	}

	public int getRealWidth()
	{
		return rwidth.intValue();
	}

	public float getWidth(){return width.floatValue();}

	public float getX(){return x.floatValue();}

	public float getY(){return y.floatValue();}

	public abstract void initializeFromStream(BufferedReader lineRead)throws Exception;

	public boolean isDependent()
	{
		return dependent;
	}

	public abstract void recalEquation();

	public void removeProperty(String tKey)
	{
		props.remove(tKey);
	}

	public void repaintVisDis()
	{
		synchronized(syncVisDis)
		{
			int tempI1 = displayVec.size();

			for(int tempI2 = 0;tempI2 < tempI1;tempI2++)
			{
				((VisualCDefDisplay)displayVec.elementAt(tempI2)).boundRepaint();
			}
		}
	}

	public void setDependent(boolean tVal)
	{
		dependent = tVal;
	}

	public void setFontSize(float fSize){fontSize = new Float(fSize);}

	public void setHeight(float newHeight){height = new Float(newHeight);}

	public void setPermission(int newPerm){perm = new Integer(newPerm);}

	public void setProperties(Hashtable newP){props = newP;}

	public void setProperty(String sKey, Object sProp)
	{
		props.put(sKey, sProp);
	}

	public void setRealHeight(int newHeight)
	{
		rheight = new Integer(newHeight);
	}

	public void setRealWidth(int newWidth)
	{
		rwidth = new Integer(newWidth);
	}

	public void setWidth(float newWidth){width = new Float(newWidth);}

	public void setX(float newX){x = new Float(newX);}

	public void setY(float newY){y = new Float(newY);}

	public void updateEquation(String expKey)
	{
		Object tempObj = inquisNames.get(expKey);

		// Keys with no registered Inquisitive are ignored and nothing is redrawn.
		if( tempObj == null )
		{
			return;
		}
		
		Inquisitive tempI = (Inquisitive)tempObj;
	
		props.put(expKey, tempI.getInstructions());

		recalEquation();
	}

 	/**
 	 * The image and its Graphics are transient, so after deserialization createContext must run
 	 * again before recalEquation can draw.
 	 */
 	public transient BufferedImage graphicsContext;
	public Float x = new Float(0);
	public Float y = new Float(0);
	public Float width = new Float(1);
	public Float height = new Float(1);
	public Float fontSize = new Float(12);

	public Integer letterH = new Integer(10);
	public Integer rwidth = new Integer(0);
	public Integer rheight = new Integer(0);
	public Integer perm = new Integer(0);

	public Hashtable props = new Hashtable();
	public Vector equateKeys = new Vector();

	public Vector displayVec = new Vector();
	public String syncVisDis = "";

	public transient Graphics thGraph;

	/**
	 * Transient, so it resets to false on deserialization; volatile, so writes are seen across
	 * threads.
	 */
	public transient volatile boolean dependent = false;
	public Vector dependentKeys = new Vector(); 
	/**
	 * updateEquation casts each value here to Inquisitive; trigNames maps a trigger name to the
	 * Vector of Exp keys it drives.
	 */
	public Hashtable inquisNames = new Hashtable();
	public Hashtable trigNames = new Hashtable();
}
