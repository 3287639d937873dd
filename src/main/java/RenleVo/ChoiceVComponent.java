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
		return getSelectedItem();
	}

	public void initializeFromStream(BufferedReader lineRead)throws Exception
	{
		setFormX((Float)new Float(lineRead.readLine()));
		setFormY((Float)new Float(lineRead.readLine()));
		setFormWidth((Float)new Float(lineRead.readLine()));
		setFormHeight((Float)new Float(lineRead.readLine()));
		String eachItem = "";

		while( !(eachItem = lineRead.readLine()).equals("`````") )
		{
			add(eachItem);
		}
	}
	
	public void setFormHeight(float val){formHeight = (Float)new Float(val);}

	public void setFormWidth(float val){formWidth  = (Float)new Float(val);}

	public void setFormX(float val){formX = (Float)new Float(val);}

	public void setFormY(float val){formY = (Float)new Float(val);}

	Float formX = (Float)new Float(0);
	Float formY = (Float)new Float(0);
	Float formWidth = (Float)new Float(1);
	Float formHeight = (Float)new Float(1);
}
