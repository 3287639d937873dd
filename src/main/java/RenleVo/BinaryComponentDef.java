/*
 * A component definition that reads its layout and a list of expression parts from a line-oriented
 * stream, then draws those parts, joined, as wrapped text into its off-screen image. "word" lines
 * add an Exp key with its text. "dependent" lines link the latest Exp key to an inquisitive name
 * and a trigger name, and "thread" lines build a FormStage. recalEquation is the inherited redraw
 * hook that createContext and updateEquation call, so the image and Graphics must exist before it
 * runs.
 */
package RenleVo;

import java.awt.FontMetrics;
import java.io.BufferedReader;
import java.util.Vector;

public class BinaryComponentDef extends ComponentLifeDef
{
	public BinaryComponentDef()
	{
		super();
	}

	/**
	 * The position, size and permission arguments are not stored; the inherited defaults stay in
	 * place.
	 */
	public BinaryComponentDef(float x, float y, float width, float height, int initPerm)
	{
		super();
	}
	
	public void constructRunnable(BufferedReader lineRead)throws Exception
	{
		// The first line names a FormStage class built by reflection with its no-argument
		// constructor; each later line up to the ````` sentinel is hooked as "Exp" plus that line.
		FormStage tempLR = (FormStage)Class.forName(lineRead.readLine()).newInstance();
		
		String tempCL1 = "";
		
		while( !(tempCL1 = lineRead.readLine()).equals("`````") )
		{
			tempLR.addHook(this, new StringBuffer().append("Exp").append(tempCL1).toString());
		}
		
		addStage(tempLR);
	}

	public void initializeFromStream(BufferedReader lineRead)throws Exception
	{
		setX(new Float(lineRead.readLine()));
		setY(new Float(lineRead.readLine()));
		setWidth(new Float(lineRead.readLine()));
		setHeight(new Float(lineRead.readLine()));

		int tempI1 = 0;
		int expI = 0;
		String expStr1 = "Exp";
		String depStr = "Dep";
		String tempS1 = "";
		String expKey = "";
		String tempS2 = "";
		
		String tempCL1 = "";
		
		Vector tempV1 = null;

		// The stream must contain the nullnullnull sentinel, since readLine yields null at its
		// end.
		while( !(tempCL1 = lineRead.readLine()).equals("nullnullnull") )
		{
			if( tempCL1.equals("word") )
			{
				// Keys number from Exp0 in the order words appear, e.g. two words give Exp0 and
				// Exp1.
				expKey = new StringBuffer().append(expStr1).append(String.valueOf(expI++)).toString();
				equateKeys.addElement(expKey);
				props.put(expKey, lineRead.readLine());
				continue;
			}

			if( tempCL1.equals("dependent") )
			{
				// A dependent entry attaches to the most recent word key; before any word that key
				// is still the initial empty string.
				tempS2 = expKey;
				
				expKey = new StringBuffer().append(depStr).append(String.valueOf(tempI1++)).toString();
				dependentKeys.addElement(expKey);

				inquisNames.put(tempS2, lineRead.readLine());
			
				tempS1 = lineRead.readLine();
			
				// trigNames maps each trigger name to a Vector of Exp keys, so one trigger can
				// feed several parts.
				tempV1 = (Vector)trigNames.get(tempS1);

				if( tempV1 == null )
				{
					tempV1 = new Vector();
					tempV1.addElement(tempS2);
					trigNames.put(tempS1, tempV1);
				}
				else
				{
					tempV1.addElement(tempS2);
				}
				
				continue;
			}
		
			if( tempCL1.equals("thread") )
			{
				constructRunnable(lineRead);
			}
		}
	}

	public void recalEquation()
	{
		StringBuffer tempSB1 = new StringBuffer();

		int tempI1 = 0;
		
		int tempI2 = equateKeys.size();
	
		for(tempI1 = 0;tempI1 < tempI2;tempI1++)
		{
			// String.valueOf renders a key with no stored value as the text "null".
			tempSB1.append(String.valueOf(props.get(equateKeys.elementAt(tempI1))));	
		}
		
		String logE = tempSB1.toString();

		int sLength = logE.length();
	
		FontMetrics tempFM = thGraph.getFontMetrics();

		// Estimated wrapped line count: the int division truncates, e.g. 250 px of text in a 100
		// px box gives 2, then 3 after the increment.
		int lS = (int)Math.rint(tempFM.stringWidth(logE) / rwidth.intValue());

		lS++;

		thGraph.clearRect(0, 0, graphicsContext.getWidth(), graphicsContext.getHeight());

		int postX = 3;
		// The first baseline sits lS lines above the vertical middle plus half a line, e.g. height
		// 100, lS 3, letterH 10 gives 50 - 30 + 5 = 25.
		int postY = (rheight.intValue() / 2) - (lS * letterH.intValue()) + (letterH.intValue() / 2);
		char c = 'a';

                for(tempI1 = 0;tempI1 < sLength;tempI1++)
                {
			c = logE.charAt(tempI1);
			
			if( c == '\n' )
			{
				postY += letterH.intValue();
				postX = 3;
			}
			else
			if( (postX + (tempFM.charWidth(c)) + 2) > (rwidth.intValue() - 3) )
			{
				// The line breaks when the next character plus its 2-pixel gap would pass the
				// 3-pixel right margin.
				postY += letterH.intValue();
				postX = 3;
			}
			
			thGraph.drawString((new Character(c)).toString(), postX, postY);
			
			postX = postX + (tempFM.charWidth(c)) + 2;
                }
		
		repaintVisDis();
	}
}
