/*
 * Draws a text expression built by joining "word" values, wrapping it character by character.
 * initializeFromStream reads the bounds, then stores word values under keys Exp0, Exp1 and so on,
 * and links dependent entries to names and triggers. recalEquation redraws the joined text under
 * the shared lock and then repaints; dynamicUpdate also reaches it.
 */
package RenleVo;

import java.awt.FontMetrics;
import java.io.BufferedReader;
import java.util.Vector;

public class DynamicBinaryDef extends DynamicComponentDef{
	public DynamicBinaryDef() 
	{
		super();
	}
	
	public DynamicBinaryDef(float x, float y, float w, float h, int fs) 
	{
		super();
	}
	
	public void initializeFromStream(BufferedReader in) throws Exception
	{
		setX(Float.valueOf(in.readLine()));
	    setY(Float.valueOf(in.readLine()));
	    setWidth(Float.valueOf(in.readLine()));
	    setHeight(Float.valueOf(in.readLine()));
	    String token;
	    int expCounter = 0, depCounter = 0;
	    String expID = "Exp", depID = "Dep", toDependentKey = "", lifeKey = "";
	    // A stream that ends before the "nullnullnull" line makes readLine return null, and equals
	    // then throws a NullPointerException.
	    while(!(token = in.readLine()).equals("nullnullnull"))
	    {
	    	if (token.equals("word"))
	      	{	
	      		lifeKey = expID + String.valueOf(expCounter);
	      		expCounter++;
                equateKeys.addElement(lifeKey);
	      		props.put(lifeKey, in.readLine());
	      	}
	      	else if (token.equals("dependent"))
	      	{
                // A dependent attaches to the key read just before it. That key is "" if the
                // dependent comes first, and the previous Dep key if two dependents follow each
                // other.
                toDependentKey = lifeKey;
	      		lifeKey = depID + String.valueOf(depCounter);
	      		depCounter++;
	      		dependentKeys.addElement(lifeKey);
                inquisNames.put(toDependentKey, in.readLine());
                
                String temp = in.readLine();
                Object vec = trigNames.get(temp);
                
                if(vec == null)
                {
                	Vector depVec = new Vector();
	      		    depVec.addElement(toDependentKey);
	      		    trigNames.put(temp, depVec);
                }
                else
                {
                	((Vector)vec).addElement(toDependentKey);
                }
	      	}
	      	else if (token.equals("dynamic"))
	      	{
	      		constructDynamic(in);
	      	}
	    }
	}
	
	public void constructDynamic(BufferedReader in) throws Exception
	{
	}
	
	public void recalEquation()
	{        
	    StringBuffer sbuff = new StringBuffer();
	    int limit = equateKeys.size();
	    
	    for(int i=0; i < limit; i++)
	    {
	    	sbuff.append(String.valueOf(props.get(equateKeys.elementAt(i))));
	    }
	
	    String ex = sbuff.toString();
	
	    int len = ex.length();
	    
	    FontMetrics fm = thGraph.getFontMetrics();
	    // Integer division happens before Math.rint, so a 250 px string in a 100 px box gives 2 +
	    // 1 = 3 lines.
	    int lines = (int)Math.rint(fm.stringWidth(ex)/rwidth.intValue())+1;
	    char ch;
	    synchronized(syncGraphicsContext)
	    {
	    	thGraph.clearRect(0,0,graphicsContext.getWidth(),graphicsContext.getHeight());
	    
	    	int postX = 3;
	    	// First baseline: with rheight 100, three lines and letterH 10 it is 50 - 30 + 5 = 25.
	    	int postY = rheight.intValue()/2 - lines*letterH.intValue() + letterH.intValue()/2;
	    
	    	int nextChar;
	    	for(nextChar = 0; nextChar<len; nextChar++)
	    	{
	    		ch = ex.charAt(nextChar);
	      	
	    		// Wraps when the character plus its 2 px gap would cross the 3 px right margin.
	    		if(postX + fm.charWidth(ch) + 2 > rwidth.intValue() - 3)
	    		{
	    			postY += letterH.intValue();
	        		postX = 3;
	      		}
	      		thGraph.drawString(new Character(ch).toString(), postX, postY);
	      		postX += fm.charWidth(ch)+2;
	    	}
	  	}
	    repaintVisDis();
	}
}
