package RenleVo;

import java.io.BufferedReader;
import java.util.Vector;

/**
 * This class defines the parameters for a dynamic text lifecycle.  It extends DynamicComponentDef.
 */
public class DynamicTextDef extends DynamicComponentDef {

	/**
	 * Empty constructor.
	 */
	public DynamicTextDef() {
	}

	/**
	 * Creates a new DynamicTextDef. The arguments are currently ignored.
	 * @param ix  The x position of the form.
	 * @param iy  The y position of the form.
	 * @param iw  The width of the form.
	 * @param ih  The height of the form.
	 * @param ifs  The size of the text font.
	 */
	public DynamicTextDef(float ix, float iy, float iw, float ih, int ifs) {
	}

	/**
	 * Hook for reading a "dynamic" section from the source file; does nothing here.
	 */
	public void constructDynamic(BufferedReader is) throws Exception {
	}


	/**
	 * The initialization method for this class.
	 *
	 * @param is  The source file for reading the lifecycle parameters.
	 */
	public void initializeFromStream(BufferedReader is) throws Exception {
		// The five header values come one per line in this order: x, y, width, height, font size.
		// A line that is not a float throws NumberFormatException.
		setX(Float.valueOf(is.readLine()));
		setY(Float.valueOf(is.readLine()));
		setWidth(Float.valueOf(is.readLine()));
		setHeight(Float.valueOf(is.readLine()));
		setFontSize(Float.valueOf(is.readLine()));
		int exCount = 0;
		int depCount = 0;
		String exWord = "Exp";
		String depWord = "Dep";
		String markStr = "";
		String thKey = "";
		String tempStr = "";

		// The section ends at a "nullnullnull" line. If the stream ends first, readLine returns
		// null and the equals call throws NullPointerException.
		while (!(markStr = is.readLine()).equals("nullnullnull")) {
		
			if (markStr.equals("word")) {
				//load into props
				thKey = exWord + String.valueOf(exCount);
				// Word keys are "Exp0", "Exp1", and so on in read order. recalEquation joins their
				// values in this same order.
				exCount++;
				equateKeys.addElement(thKey);
				props.put(thKey, is.readLine());
			
			} else if (markStr.equals("dependent")) {
				// A dependent binds to the key made just before it. That is usually the previous
				// word's "Exp" key, but after another dependent it is that dependent's "Dep" key.
				tempStr = thKey;
				thKey = depWord + String.valueOf(depCount);
				depCount++;
				//load into dependentkeys vector
				dependentKeys.addElement(thKey);
			
				//put in Hashtable for inquisitives with value = currentAccessor.
				//line is name of inquisitive
				//map name of form1 = tempStr
				inquisNames.put(tempStr, is.readLine());
			
				//get name of trigger
				markStr = is.readLine();
				// trigNames maps a trigger name to a Vector of keys. The Vector is created the
				// first time a trigger name appears.
				Object accer = trigNames.get(markStr);
			
				if (accer == null) {
				
					Vector vec = new Vector();
					vec.addElement(tempStr);
					trigNames.put(markStr, vec);
				} else {
					Vector evec = (Vector) accer;
					evec.addElement(tempStr);
				}
			
			} else if (markStr.equals("dynamic")) {
				constructDynamic(is);
			}
		}
	}

	/**
	 * Recalculates the lifecycle info and paints it.
	 */
	public void recalEquation() {
		StringBuffer sbuff = new StringBuffer();
		int limit = equateKeys.size();

		for (int dt = 0; dt < limit; dt++) {
			// A key with no value is appended as the text "null".
			sbuff.append(String.valueOf(props.get(equateKeys.elementAt(dt))));
		}

		String th = sbuff.toString();
		int len = th.length();
		int startIndex = 0;
		int endIndex = 0;
		int rcount = 0;

		// Clearing and drawing happen as one step for any code that locks syncGraphicsContext.
		synchronized (syncGraphicsContext) {
		
			thGraph.clearRect(0, 0, graphicsContext.getWidth(), graphicsContext.getHeight());

			// draw one line per newline-separated segment
			while (true) {
				// Each newline-separated segment is drawn at x = 3 with its baseline at (row + 1)
				// * letterH. For example, "a\nb" puts "a" at letterH and "b" at 2 * letterH, and a
				// trailing newline adds no empty row.
				endIndex = th.indexOf('\n', startIndex);
				if (endIndex == -1) {
					thGraph.drawString(th.substring(startIndex, len), 3, (rcount + 1) * letterH.intValue());
					break;
				}
				thGraph.drawString(th.substring(startIndex, endIndex), 3, (rcount + 1) * letterH.intValue());
				startIndex = endIndex + 1;
				if (startIndex >= len) {
					break;
				}
				rcount += 1;
			}
		}
		repaintVisDis();
	}

}
