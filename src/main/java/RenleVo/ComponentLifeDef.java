/*
 * Adds to component definitions an ordered list of stage Runnables that can be edited by position
 * and started on new threads. Every access to the list locks syncGraphicsContext. Each edit and
 * both runCycle forms do nothing while hasStages is false; getStage ignores that flag.
 */
package RenleVo;

import java.io.BufferedReader;
import java.util.Vector;

public abstract class ComponentLifeDef extends ComponentDef
{
	public void addStage(Runnable nRun)
	{
		if(hasStages)
		{
			synchronized(syncGraphicsContext)
			{		
				stageCycles.addElement(nRun);
			}
		}
	}

	public abstract void initializeFromStream(BufferedReader lineRead)throws Exception;

	public void insertStage(Runnable nRun, int pos)
	{
		if(hasStages)
		{
			synchronized(syncGraphicsContext)
			{
				int tempI1 = pos;
			
				// Out-of-range positions are clamped, e.g. -2 inserts at the front, and 9 in a
				// 3-stage list appends.
				if(pos < 0)
				{
					tempI1 = 0;
				}
				else
				if( pos > stageCycles.size() )
				{
					tempI1 = stageCycles.size();
				}
				
				stageCycles.insertElementAt(nRun, tempI1);	
			}
		}
	}

	public Object getStage(int pos)
	{
		synchronized(syncGraphicsContext)
		{
			if( pos < 0 )
			{
				return null;
			}

			if( pos >= stageCycles.size() )
			{
				return null;
			}

			return stageCycles.elementAt(pos);
		}
	}

	public abstract void recalEquation();

	public void removeStage(Runnable oRun)
	{
		if(hasStages)
		{
			synchronized(syncGraphicsContext)
			{
				stageCycles.remove(oRun);
			}
		}
	}

	public void removeStageAt(int pos)
	{
		if(hasStages)
		{
			synchronized(syncGraphicsContext)
			{
				stageCycles.removeElementAt(pos);
			}
		}
	}

	public Thread runCycle(int cycleNum)
	{
		// When stages are off, an unstarted empty thread is returned.
		Thread tThread = new Thread();
		
		if(hasStages)
		{
			synchronized(syncGraphicsContext)
			{
				// An index outside stageCycles makes Vector throw ArrayIndexOutOfBoundsException.
				tThread = new Thread((Runnable)stageCycles.elementAt(cycleNum));
				tThread.start();
			}
		}

		return tThread;
	}

	public Thread runCycle(int cycleNum, CycleListener cListen, String lName)
	{
		Thread tThread = new Thread();
		
		if(hasStages)
		{
			synchronized(syncGraphicsContext)
			{
				// This form requires the stage to be a FormStage, so the listener is registered
				// under lName before the thread starts.
				FormStage tempFS = (FormStage)stageCycles.elementAt(cycleNum);

				tempFS.addCycleListener(cListen, lName);
	
				tThread = new Thread(tempFS);
				tThread.start();
			}
		}

		return tThread;
	}

	public void setStage(Runnable nRun, int pos)
	{
		if(hasStages)
		{
			synchronized(syncGraphicsContext)
			{
				// Both comparisons are evaluated with &; positions outside the list leave it
				// unchanged.
				if((pos >= 0)&
				   (pos < stageCycles.size()))
				{
					stageCycles.setElementAt(nRun, pos);
				}
			}
		}
	}

	public boolean hasStages = true;

	public Vector stageCycles = new Vector();
	public String syncGraphicsContext = "";
}
