/*
 * Draws a vector path of move and line points, plus text labels placed by screen fractions.
 * initializeFromStream reads the bounds, then tokens until the second terminator. "move" and
 * "line" store an unscaled point under keys M0, L0 and so on, "word" stores a text`x`y label, and
 * typePath records each key's kind. scaleAll must run before recalEquation. recalEquation walks
 * equateKeys in read order, feeding scaled points to a GeneralPath and drawing labels, then
 * strokes the path under the shared lock.
 */
package RenleVo;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.io.BufferedReader;
import java.util.Hashtable;
import java.util.Vector;

public class DynamicPathDef extends ComponentLifeDef
{
	/**
	 * Maps each key to "word", "move" or "line" so recalEquation knows how to treat it.
	 */
	Hashtable typePath = new Hashtable();
	/**
	 * Points in the order their move and line keys were read. scaleVec holds the same points
	 * scaled, index for index.
	 */
	Vector unscaleVec = new Vector();
	Vector scaleVec = new Vector();
	Dimension screenD;
	public DynamicPathDef() 
	{
		super();
	}
	
	public DynamicPathDef(float x, float y, float w, float h, int fs) 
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
	    int expCounter = 0, depCounter = 0, moveCounter = 0,endCount = 0, lineCounter = 0;
	    String expID = "Exp", depID = "Dep", moveID = "M", lineID = "L", toDependentKey = "", lifeKey = "";
	    while(true)
	    {
	    	token = in.readLine();
	    	// the definition ends at the second terminator line
	    	if (token.equals("nullnullnull"))
	    	{
	    		// The first terminator is skipped and reading goes on; the second one returns.
	    		if (endCount != 1)
	    		{
	    			endCount++;
	    			continue;
	    		}
	    		return;
	    	}
	    	if (token.equals("word"))
	      	{	
	      		lifeKey = expID + String.valueOf(expCounter);
	      		expCounter++;
	      		equateKeys.addElement(lifeKey);
                String temp = in.readLine();
                // The label is joined as text`x`y, which drawString later splits from the right.
                temp += "`"+in.readLine();
                temp += "`"+in.readLine();
	      		props.put(lifeKey, temp);
                typePath.put(lifeKey, "word");
	      	}
	      	else if (token.equals("dependent"))
	      	{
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
	      	else if(token.equals("line"))
	      	{
                lifeKey = lineID + String.valueOf(lineCounter);
	      		lineCounter++;
	      		equateKeys.addElement(lifeKey);
                String temp = in.readLine();
                // The point line holds x and y separated by one backtick, such as 0.2`0.75.
                int backtick = temp.indexOf('`');
                Double x = Double.valueOf(temp.substring(0, backtick));
                Double y = Double.valueOf(temp.substring(backtick+1));

	      		BDoublePoint point = new BDoublePoint(x.doubleValue(), y.doubleValue());
	      		unscaleVec.addElement(point);
                props.put(lifeKey, point);
                typePath.put(lifeKey, "line");
	      	}
	      	else if(token.equals("move"))
	      	{
                lifeKey = moveID + String.valueOf(moveCounter);
	      		moveCounter++;
	      		equateKeys.addElement(lifeKey);
                String temp = in.readLine();
                int backtick = temp.indexOf('`');
                Double x = Double.valueOf(temp.substring(0, backtick));
                Double y = Double.valueOf(temp.substring(backtick+1));
	      		BDoublePoint point = new BDoublePoint(x.doubleValue(), y.doubleValue());
	      		unscaleVec.addElement(point);
                props.put(lifeKey, point);
                typePath.put(lifeKey, "move");
	      	}
	    }
	}
	
	public void constructDynamic(BufferedReader in) throws Exception
	{
	}
	
	public void recalEquation()
	{
		synchronized(syncGraphicsContext)
    	{
			int index = 0;
    		thGraph.clearRect(0,0,graphicsContext.getWidth(),graphicsContext.getHeight());
    		int theEnd = equateKeys.size();
    		Object key;
    		String tProp;
    		GeneralPath path = new GeneralPath();
    		Point p = new Point(0,0);
    	
    		for(int k1 = 0; k1 < theEnd; k1++)
    		{	  
    			key = equateKeys.elementAt(k1);
    			tProp = String.valueOf(typePath.get(key));
      	
    			if(tProp.equalsIgnoreCase("word"))
    			{
    				drawString(key);
    			}
    			else if(tProp.equalsIgnoreCase("move"))
    			{
    				// Words take no point, so index counts only move and line keys to stay aligned
    				// with scaleVec.
    				p = (Point)scaleVec.elementAt(index);
    				path.moveTo(p.x,p.y);
    				index++;
    			}
    			else if(tProp.equalsIgnoreCase("line"))
    			{
    				p = (Point)scaleVec.elementAt(index);
    				path.lineTo(p.x, p.y);
    				index++;
    			}
    		}
    		((Graphics2D)thGraph).draw(path);
    	}
		repaintVisDis();
	}
	
	
	public void drawString(Object key)
	{
		String val = String.valueOf(props.get(key));
	    int back1 = val.lastIndexOf('`');
	    // Searching from the end lets the text itself contain backticks. For "Hi`0.25`0.5", x is
	    // 0.25, y is 0.5 and the text is Hi.
	    int back2 = val.lastIndexOf('`', back1-1);
	    
	    double xD = 0;
	    double yD = 0;
	    
	    String y = val.substring(back1+1);
	    String x = val.substring(back2+1,back1);
	    
	    try
	    {
	    	xD = Double.parseDouble(x);
	    }
	    catch(Exception e)
	    {
	    	xD=0;
	    }
	    
	    // A coordinate that fails to parse or equals exactly 0 leaves the label undrawn.
	    if(xD == 0.0)
	    	return;
	    
	    try
	    {
	    	yD = Double.parseDouble(y);
	    }
	    catch(Exception e)
	    {
	    	yD = 0;
	    }
	    
	    if(yD == 0.0)
	    	return;
	    
	    x = val.substring(0,back2);
	    
	    // Coordinates are fractions of the screen size saved by scaleAll, so 0.25 on an 800 px
	    // width lands at 200.
	    thGraph.drawString(x, (int)Math.rint(xD*screenD.width), (int)Math.rint(yD*screenD.height));
	}
	public void scaleAll(Dimension d)
	{
		int size = unscaleVec.size();
		// setSize makes scaleVec as long as unscaleVec so setElementAt can fill each slot.
		scaleVec.setSize(size);
		for(int i = 0; i < size; i++)
		{
			scaleVec.setElementAt(((BDoublePoint)unscaleVec.elementAt(i)).scalePoint(d), i);
		}
		screenD = d;
	}
}
