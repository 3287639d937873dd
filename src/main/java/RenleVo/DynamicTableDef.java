/*
 * Draws a grid of text cells. initializeFromStream reads the bounds, column and row counts, cell
 * width and height as screen fractions, and a table name. It then reads a "cells" block of
 * value/kind pairs stored as Exp keys in row-major order, with dependent entries also recording a
 * name and a trigger. initTableFrame converts the cell size to pixels and draws the grid lines.
 * recalEquation relies on that pixel size to clear and rewrite each cell's text, then repaints.
 */
package RenleVo;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.io.BufferedReader;
import java.util.Vector;

public class DynamicTableDef extends ComponentLifeDef
{
	int tableC = 0;
	int tableR = 0;
	int tableW = 0;
	int tableH = 0;
	
	/**
	 * Cell size as fractions of the dimension given to initTableFrame; tableW and tableH hold the
	 * pixel results.
	 */
	double dtableW = 0;
	double dtableH = 0;
	
	String tableName = "";
	
	public DynamicTableDef() 
	{
		super();
	}
	
	public DynamicTableDef(float x, float y, float w, float h, int fs) 
	{
		super();
	}
	public void initializeFromStream(BufferedReader in) throws Exception
	{
		setX(Float.valueOf(in.readLine()));
      	setY(Float.valueOf(in.readLine()));
      	setWidth(Float.valueOf(in.readLine()));
      	setHeight(Float.valueOf(in.readLine()));
      	tableC = Integer.parseInt(in.readLine());
      	tableR = Integer.parseInt(in.readLine());
    	dtableW = Double.valueOf(in.readLine());
      	dtableH = Double.valueOf(in.readLine());
      	tableName = in.readLine();
      
      	String token;
      	int expCounter = 0, depCounter = 0;
      	String expID = "Exp", depID = "Dep", toDependentKey = "", lifeKey = "";
      	while(!(token = in.readLine()).equals("nullnullnull"))
      	{
        	if (token.equals("cells"))
        	{
           		// Dependent entries do not count toward this total, and each reads two extra
           		// lines, the name and the trigger.
           		int numEntries = Integer.parseInt(in.readLine());
           
           		for(int q = 0; q < numEntries; q++)
           		{
             
             		String value = in.readLine();
             		String var = in.readLine();
               
	             	if (!var.equals("dependent"))
	             	{
	            		lifeKey = expID + String.valueOf(expCounter);
	              		expCounter++;
	              		equateKeys.addElement(lifeKey);
	              		props.put(lifeKey, value);
	             	}
	             	else
	             	{
	               		toDependentKey = expID + String.valueOf(expCounter);
	               		expCounter++;
	               		lifeKey = depID + String.valueOf(depCounter);
	               		depCounter++;
	              		dependentKeys.addElement(lifeKey);
	              		equateKeys.addElement(toDependentKey);
	              		props.put(toDependentKey, value);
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

	              		q--;
	             	}
	           	}
		 	}
      		else if (token.equals("dependent"))
      		{
            	// A standalone dependent attaches to the last key read, which after a dependent
            	// cell is a Dep key.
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
	
	public void initTableFrame(Dimension d)
	{
		int cellX = 0;
	    int cellY = 0;
	    // For example, dtableW 0.1 on a 1000 px width gives 100 px cells.
	    tableW = (int)Math.rint(dtableW*d.width);
	    tableH = (int)Math.rint(dtableH*d.height);
	    thGraph.drawLine(0,0,0,getRealHeight()-1);
	    // Each row draws a top line across the whole width and a vertical line at every cell's
	    // right edge. The left and bottom borders are drawn outside the loop.
	    for (int i = 0; i < tableR; i++)
	    {
	        thGraph.drawLine(0,cellY,getRealWidth()-1,cellY);
            for (int j = 0; j < tableC; j++)
            {
                cellX += tableW;
               	thGraph.drawLine(cellX,cellY,cellX,cellY+tableH);
            }
            cellY += tableH;
            cellX = 0;
	    }
	    thGraph.drawLine(0,getRealHeight()-1,getRealWidth()-1,getRealHeight()-1);
	} 
	
	public void recalEquation()
	{
	    int cellX = 0, cellY =0;
	    FontMetrics fm = thGraph.getFontMetrics();
	    for (int j = 0; j < tableR;j++)
	    {
	        for (int i = 0; i < tableC;i++)
	    	{
	            // The 3 px inset keeps the grid lines from being erased.
	            thGraph.clearRect(cellX+3,cellY+3, tableW-4,tableH-4);
	            // Cells are read row-major, so equateKeys must hold at least tableR * tableC
	            // entries.
	            String cellText = String.valueOf(props.get(equateKeys.elementAt(j*tableC+i)));
	            if(cellText.length() == 0)
	            {
	            	cellX += tableW;
	                continue;
	            }
		
	            // number of lines needed, rounded up
	            int line = (fm.stringWidth(cellText) + tableW - 7)/(tableW-6);

	            int last = 0, temp = 0;

	            // Wrapping splits by character count, not width. 250 px of text in a 106 px cell
	            // needs (250 + 99) / 100 = 3 lines, and 31 characters give 10 per line.
	            int lengthOfLines = cellText.length()/line;
	            // The first baseline sits one letter height below the 3 px inset.
	            int row = cellY+3+letterH.intValue(); 
			
	            for(int l = 0; l < line; l++)
	            {
	                temp += lengthOfLines;
	                if(temp > cellText.length())
	                {
	                	thGraph.drawString(cellText.substring(last,cellText.length()),cellX+3, row);
	                	temp = cellText.length();
	                	break;
	                }
	                thGraph.drawString(cellText.substring(last,temp),cellX+3, row);
	            	row += letterH.intValue();
	            	last = temp;
	            }
		
			// With 31 characters the loop draws 30. The last one goes on an extra line only if
			// that baseline stays 3 px inside the cell.
			if(temp < cellText.length() && row+3 < cellY+tableH)
	        {
	         	thGraph.drawString(cellText.substring(last,cellText.length()),cellX+3, row);
	        }
	
	        cellX += tableW;
	    } 
            cellY += tableH;
	        cellX = 0;
	    }
	    repaintVisDis();
	}
}
