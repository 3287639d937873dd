/*
 * Evaluates a left-to-right arithmetic expression and draws the result centred.
 * initializeFromStream reads the bounds and font size, then an "Equation" block of value/kind
 * pairs whose values become keys Exp0, Exp1 and so on in equateKeys and props. Dependent entries
 * also record a name and a trigger, and standalone "dependent" tokens attach to the latest key.
 * recalEquation folds the values in key order and redraws the number under the shared lock.
 */
package RenleVo;

import java.awt.FontMetrics;
import java.io.BufferedReader;
import java.util.Vector;

public class DynamicNumberDef extends DynamicComponentDef
{
	public DynamicNumberDef() 
	{
		super();
	}
	
	public DynamicNumberDef(float x, float y, float w, float h, int fs) 
	{
		super();
	}
	public void initializeFromStream(BufferedReader in) throws Exception
	{
		setX(Float.valueOf(in.readLine()));
	    setY(Float.valueOf(in.readLine()));
	    setWidth(Float.valueOf(in.readLine()));
	    setHeight(Float.valueOf(in.readLine()));
	    setFontSize(Float.valueOf(in.readLine()));
	    String token;
	    int expCounter = 0, depCounter = 0;
	    String expID = "Exp", depID = "Dep", equateKey = "", toDependentKey = "", lifeKey = "";
	    while(!(token = in.readLine()).equals("nullnullnull"))
	    {
	      if (token.equals("Equation"))
	      {
	        // Only non-dependent entries count toward this total. Each dependent entry reads two
	        // extra lines, the name and the trigger.
	        int numEquations = Integer.parseInt(in.readLine());
	
	        for(int q = 0; q < numEquations; q++)
	        {
	            String value = in.readLine();
	            String var = in.readLine();
	
	            if (!var.equals("dependent"))
	            {
	              equateKey = expID + String.valueOf(expCounter);
                  lifeKey = equateKey;
	              equateKeys.addElement(equateKey);
	              props.put(equateKey, value);
	              expCounter++;
	            }
	            else
	            {
                    equateKey = expID + String.valueOf(expCounter);
                    expCounter++;
                    // The dependent's own value still joins the equation under an Exp key, while
                    // the Dep key is only recorded in dependentKeys.
                    toDependentKey = equateKey;
                    
                    lifeKey = depID + String.valueOf(depCounter);
                    
                    depCounter++;
                    dependentKeys.addElement(lifeKey);
                    equateKeys.addElement(equateKey);
                    props.put(equateKey, value);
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
                	// dependent entries are not counted in the equation length
                	q--;
	            }
	        }
	      }
	      else if (token.equals("dependent"))
	      	{
	          // lifeKey is the last key read. It is an Exp key after a plain entry, but a Dep key
	          // after a dependent entry inside an Equation block.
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
        double newNum = 0.0;
        int limit;
        // There is no operator precedence: values 2, +, 3, *, 4 give (2 + 3) * 4 = 20. equateKeys
        // needs an odd, nonzero count of numeric and operator entries, or elementAt or
        // Double.valueOf throws.
        newNum = Double.valueOf(String.valueOf(props.get(equateKeys.elementAt(0)))).doubleValue();
        double dnum = 0.0;
        
        limit=equateKeys.size();
        
        String operator = "";
        // keys alternate between operator and operand after the first value
        for(int e=1; e < limit; e++)
        {
        	// An unrecognised operator leaves the running value unchanged but still consumes its
        	// operand.
        	operator = String.valueOf(props.get(equateKeys.elementAt(e)));
        	e++;
        	dnum = Double.valueOf(String.valueOf(props.get(equateKeys.elementAt(e)))).doubleValue();
	
        	try
        	{
        		if (operator.equals("+"))
        		{
        			newNum += dnum;
        		}
        		else if (operator.equals("-"))
        		{
        			newNum -= dnum;
        		}
        		else if (operator.equals("*"))
        		{
        			newNum *= dnum;
            	}
        		else if (operator.equals("/"))
        		{
        			newNum /= dnum;
            	}
        		else if (operator.equals("%"))
        		{
        			newNum %= dnum;
            	}
        	}catch(ArithmeticException ae){}
        }

        // Division by zero gives Infinity or NaN with doubles, so 5 / 0 is shown as 0.0.
        if(Double.isNaN(newNum) || Double.isInfinite(newNum))
        {
        	newNum = 0.0;
        }
        String num = new Double(newNum).toString();
        FontMetrics fm = thGraph.getFontMetrics();
    	int w = fm.stringWidth(num);
    	int h = fm.getHeight();
    	
        synchronized(syncGraphicsContext)
    	{	
        	thGraph.clearRect(0,0,graphicsContext.getWidth(),graphicsContext.getHeight());
        	// drawString takes a baseline, so adding half the font height centres the text
        	// vertically. With rwidth 100 and a 30 px string, x is 35.
        	thGraph.drawString(num, rwidth.intValue()/2-w/2, rheight.intValue()/2+h/2);
    	}
        repaintVisDis();
	}
}
