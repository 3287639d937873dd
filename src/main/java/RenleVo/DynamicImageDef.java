/*
 * Shows an image whose URL is the concatenation of the "word" values. initializeFromStream reads
 * the bounds, a relative image width and height, and then the same word/dependent token stream as
 * the other dynamic components. setImageDimensions turns the relative size into pixels.
 * recalEquation, run after it, loads, scales and draws the image, then repaints.
 */
package RenleVo;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.net.URL;
import java.util.Vector;

public class DynamicImageDef extends DynamicComponentDef
{
	/**
	 * Image size as fractions of the screen dimension passed to setImageDimensions.
	 */
	float imW = 0.0f;
	float imH = 0.0f;
	/**
	 * Pixel size used for scaling; both stay 0 until setImageDimensions runs.
	 */
	int iimW = 0;
	int iimH = 0;
	public DynamicImageDef() 
	{
		super();
	}
	
	public DynamicImageDef(float x, float y, float w, float h, int fs) 
	{
		super();
	}
	public void initializeFromStream(BufferedReader in) throws Exception
	{
		setX(Float.valueOf(in.readLine()));
	    setY(Float.valueOf(in.readLine()));
	    setWidth(Float.valueOf(in.readLine()));
	    setHeight(Float.valueOf(in.readLine()));
	    imW = Float.valueOf(in.readLine()).floatValue();
	    imH = Float.valueOf(in.readLine()).floatValue();
	    
	    String token;
	    int expCounter = 0, depCounter = 0;
	    String expID = "Exp", depID = "Dep", toDependentKey = "", lifeKey = "";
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
        
        String imName = sbuff.toString();
        
        synchronized(syncGraphicsContext)
    	{
        	// Any exception, such as one from a malformed URL, is caught silently, which leaves
        	// the previous picture in place and skips the repaint.
        	try
        	{
        		// MediaTracker needs a Component, so a fresh Label serves. waitForID blocks until
        		// the scaled image has loaded. The graphics lock is held meanwhile, so other
        		// drawing on this component waits.
        		MediaTracker mt = new MediaTracker(new Label());
        		Image theImage = Toolkit.getDefaultToolkit().createImage(new URL(imName));
        		Image image = theImage.getScaledInstance(iimW, iimH, Image.SCALE_DEFAULT);
        		mt.addImage(image, 0);
        		mt.waitForID(0);
        		thGraph.drawImage(image, 0, 0, null);
        		repaintVisDis();
        	}
        	catch(Exception e)
        	{
        
        	}
    	}
	}
	public void setImageDimensions(Dimension d)
	{
		// For example, imW 0.5 on a 640 px wide screen gives 320 px.
		iimW = (int)Math.rint(imW*d.width);
	    iimH = (int)Math.rint(imH*d.height);
	}
}
