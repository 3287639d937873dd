/*
 * An AWT drop-down that reports its selected item as its instructions and keeps a fractional form
 * position and size. initializeFromStream reads x, y, width and height lines in that order, then
 * adds each following line as an item until the ````` line.
 */
package RenleVo;

import java.awt.Choice;
import java.io.BufferedReader;

public class ChoiceVComponent extends Choice implements Inquisitive
{
	public float getFormHeight()
	{
		return formHeight.floatValue();
	}

	public float getFormWidth()
	{
		return formWidth.floatValue();
	}

	public float getFormX()
	{
		return formX.floatValue();
	}

	public float getFormY()
	{
		return formY.floatValue();
	}

	public Object getInstructions()
	{
		// Choice returns null here when it holds no items.
		return getSelectedItem();
	}

	public void initializeFromStream(BufferedReader lineRead)throws Exception
	{
		setFormX(new Float(lineRead.readLine()));
		setFormY(new Float(lineRead.readLine()));
		setFormWidth(new Float(lineRead.readLine()));
		setFormHeight(new Float(lineRead.readLine()));
		String eachItem = "";

		while( !(eachItem = lineRead.readLine()).equals("`````") )
		{
			add(eachItem);
		}
	}
	
	public void setFormHeight(float val){formHeight = new Float(val);}

	public void setFormWidth(float val){formWidth  = new Float(val);}

	public void setFormX(float val){formX = new Float(val);}

	public void setFormY(float val){formY = new Float(val);}

	Float formX = new Float(0);
	Float formY = new Float(0);
	/**
	 * Width and height default to 1, the full extent of the form.
	 */
	Float formWidth = new Float(1);
	Float formHeight = new Float(1);
}
