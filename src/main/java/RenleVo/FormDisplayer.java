package RenleVo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The window that shows a form file: reads its entries, places them at their fractions of the
 * window, joins the dependents to their triggers and inputs, hands on the dynamic writers and
 * runs the life cycles.
 */
public class FormDisplayer extends Frame implements CycleListener
{
	/**
	 * Reads the form as repeated entries: a class-name line, an entry-name line, then the lines
	 * that class reads for itself. Nothing is placed here; initializeCurrent does that once the
	 * window has its size. Reading stops only when a class-name line is null, so any line left
	 * after an entry's own is taken as the next class name.
	 */
	public FormDisplayer(FormContext fContext, URL componentDefs, URL form, URL staticLife)throws Exception
	{
		super();

		context = fContext;

		setLayout(new NullLayoutManager(this));

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				dispose();
			}
		});

		// One loader serves every entry, so all entry classes resolve through the same two URLs.
		ClassLoader tempCL = formLoader(componentDefs, staticLife);

		BufferedReader lineRead = new BufferedReader(new InputStreamReader(form.openStream()));

		String className = "";

		while( (className = lineRead.readLine()) != null )
		{
			String entryName = lineRead.readLine();

			Object entry = readEntry(tempCL, className, entryName, lineRead);

			// entries and entryNames stay parallel by index, which initializeCurrent relies on;
			// entryHash goes by name, so a repeated name keeps only the later entry there while
			// both stay in the vectors.
			entryNames.addElement(entryName);
			entries.addElement(entry);
			entryHash.put(entryName, entry);
		}

		lineRead.close();
	}

	// the form's classes come from the two URLs, with the program's own loader as their parent
	public static ClassLoader formLoader(URL componentDefs, URL staticLife)
	{
		// A URLClassLoader asks its parent first, so a class also on the program's own path is
		// taken from there.
		return new URLClassLoader(new URL[]{componentDefs, staticLife}, FormDisplayer.class.getClassLoader());
	}

	// creates the entry's class and hands it the rest of its lines
	public static Object readEntry(ClassLoader cLoader, String className, String entryName, BufferedReader lineRead)throws Exception
	{
		Class tempC = Class.forName(className, true, cLoader);
		Object entry = null;

		try
		{
			entry = tempC.getConstructor().newInstance();
		}
		catch(NoSuchMethodException e)
		{
			// ListVComponent takes its rows (0 is AWT's default), TriggerButton its label
			Constructor tempK = tempC.getConstructors()[0];
			entry = tempK.newInstance(new Object[]{ tempK.getParameterTypes()[0] == int.class ? new Integer(0) : entryName });
		}

		// The order of the tests decides which interface reads the lines: an entry that is both a
		// ComponentDef and an Inquisitive is read as a ComponentDef. An entry that is none of the
		// three fails at the last cast.
		if( entry instanceof ComponentDef )
		{
			((ComponentDef)entry).initializeFromStream(lineRead);
		}
		else
		if( entry instanceof Inquisitive )
		{
			((Inquisitive)entry).initializeFromStream(lineRead);
		}
		else
		{
			((Triggerable)entry).initializeFromStream(lineRead);
		}

		return entry;
	}

	// shows the entry in the container at its fractions of formSize, offset by left and top
	public static Component placeEntry(Object entry, Container onC, Dimension formSize, int left, int top)
	{
		Component tempComp = null;
		float[] tempF = null;

		if( entry instanceof ComponentDef )
		{
			ComponentDef tempCD = (ComponentDef)entry;
			tempCD.createContext(formSize);
			tempComp = tempCD.getDisplay();
			tempF = new float[]{tempCD.getX(), tempCD.getY(), tempCD.getWidth(), tempCD.getHeight()};
		}
		else
		if( entry instanceof Inquisitive )
		{
			Inquisitive tempI = (Inquisitive)entry;
			tempComp = (Component)entry;
			tempF = new float[]{tempI.getFormX(), tempI.getFormY(), tempI.getFormWidth(), tempI.getFormHeight()};
		}
		else
		{
			VTriggerable tempT = (VTriggerable)entry;
			tempComp = (Component)entry;
			tempF = new float[]{tempT.getFormX(), tempT.getFormY(), tempT.getFormWidth(), tempT.getFormHeight()};
		}

		onC.add(tempComp);

		// Fractions scale by formSize, and the offsets move only the position. For example, 0.25
		// of a width of 584 gives a width of 146 at x = left + 146.
		tempComp.setBounds(left + (int)Math.rint(tempF[0] * formSize.width), top + (int)Math.rint(tempF[1] * formSize.height),
			(int)Math.rint(tempF[2] * formSize.width), (int)Math.rint(tempF[3] * formSize.height));

		return tempComp;
	}

	/**
	 * Call this only after the window is sized and shown, since it reads getInsets and getSize.
	 * Entries are placed first, then joined, then given writers, and only then are cycles started,
	 * so a running cycle finds everything in place.
	 */
	public void initializeCurrent()throws Exception
	{
		Insets tempIn = getInsets();
		// For example, a 600 x 400 window with insets 31 top and 8 elsewhere gives a form of 584 x
		// 361.
		Dimension formSize = new Dimension(getSize().width - tempIn.left - tempIn.right, getSize().height - tempIn.top - tempIn.bottom);

		int tempI1 = entries.size();

		for(int tempI2 = 0;tempI2 < tempI1;tempI2++)
		{
			placeEntry(entries.elementAt(tempI2), this, formSize, tempIn.left, tempIn.top);
		}

		validate();

		// dependents: each trigger gets the keys that it feeds, each input stands in place of its name
		for(int tempI2 = 0;tempI2 < tempI1;tempI2++)
		{
			if( !(entries.elementAt(tempI2) instanceof ComponentDef) )
			{
				continue;
			}

			ComponentDef tempCD = (ComponentDef)entries.elementAt(tempI2);

			Enumeration tempE = tempCD.trigNames.keys();

			while( tempE.hasMoreElements() )
			{
				Object tempS1 = tempE.nextElement();
				Vector tempV1 = (Vector)tempCD.trigNames.get(tempS1);

				for(int tempI3 = 0;tempI3 < tempV1.size();tempI3++)
				{
					// A trigger name with no entry reaches addDependable as null; a named entry
					// that is not Triggerable throws here.
					tempCD.addDependable((Triggerable)entryHash.get(tempS1), (String)tempV1.elementAt(tempI3));
				}
			}

			tempE = tempCD.inquisNames.keys();

			while( tempE.hasMoreElements() )
			{
				Object tempS1 = tempE.nextElement();
				// Putting to an existing key leaves the key set unchanged while it is enumerated.
				// A name with no entry makes put throw NullPointerException, since Hashtable takes
				// no null values.
				tempCD.inquisNames.put(tempS1, entryHash.get(tempCD.inquisNames.get(tempS1)));
			}
		}

		// dynamic values
		String[] dynRefs = context.dynamicRefs();

		for(int tempI3 = 0;tempI3 < dynRefs.length;tempI3++)
		{
			DynamicWriter tempDW = context.getDynamicWriter(dynRefs[tempI3]);

			for(int tempI2 = 0;tempI2 < tempI1;tempI2++)
			{
				if( entries.elementAt(tempI2) instanceof DynamicDef )
				{
					DynamicDef tempDD = (DynamicDef)entries.elementAt(tempI2);
					tempDD.addDynWriter(tempDW);
					// The index passed is the entry's place among all entries, not just the
					// dynamic ones. A writer returned for two refs is registered twice.
					tempDW.registerDynListener(tempDD, tempI2, dynRefs[tempI3]);
				}
			}
		}

		// life cycles
		for(int tempI2 = 0;tempI2 < tempI1;tempI2++)
		{
			if( entries.elementAt(tempI2) instanceof ComponentLifeDef && ((ComponentLifeDef)entries.elementAt(tempI2)).getStage(0) != null )
			{
				// The stage is recorded before runCycle, so a cycle that reports its end before
				// runCycle returns still finds its number.
				cycleHash.put(entryNames.elementAt(tempI2), new Integer(0));
				((ComponentLifeDef)entries.elementAt(tempI2)).runCycle(0, this, (String)entryNames.elementAt(tempI2));
			}
		}
	}

	// CycleListener: a finished cycle starts the component's next one, if it has one
	public void cycleFinished(String lName)
	{
		ComponentLifeDef tempCLD = (ComponentLifeDef)entryHash.get(lName);
		// lName must be one that initializeCurrent started, or the unboxing throws. The chain
		// stops at the first missing stage.
		int nextCycle = ((Integer)cycleHash.get(lName)).intValue() + 1;

		if( tempCLD.getStage(nextCycle) != null )
		{
			cycleHash.put(lName, new Integer(nextCycle));
			tempCLD.runCycle(nextCycle, this, lName);
		}
	}

	// CycleListener
	public void cycleStarted(String lName)
	{
	}

	FormContext context;
	Vector entries = new Vector();
	Vector entryNames = new Vector();
	Hashtable entryHash = new Hashtable();
	/**
	 * Maps an entry name to the stage it is running.
	 */
	Hashtable cycleHash = new Hashtable();
}
