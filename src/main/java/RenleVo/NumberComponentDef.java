package RenleVo;

import java.awt.FontMetrics;
import java.io.BufferedReader;
import java.util.Vector;

/**
 * This class defines the parameters for a number lifecycle.  It extends ComponentLifeDef.
 */
public class NumberComponentDef extends ComponentLifeDef {

	/**
	 * Empty constructor.
	 */
	public NumberComponentDef() {
	}

	/**
	 * Creates a new NumberComponentDef. The arguments are currently ignored.
	 * @param ix  The x position of the form.
	 * @param iy  The y position of the form.
	 * @param iw  The width of the form.
	 * @param ih  The height of the form.
	 * @param ifs  The size of the number font.
	 */
	public NumberComponentDef(float ix, float iy, float iw, float ih, int ifs) {
	}


	/**
	 * Instantiates the FormStage named in the stream, hooks this component to it and adds it.
	 * @param is  The reference to the object assigned to location where the parameters are defined.
	 */
	public void constructRunnable(BufferedReader is) throws Exception {
		
			// The line names a FormStage subclass with a public no-argument constructor.
			// asSubclass throws ClassCastException for any other type.
			Class<?> stageClass = Class.forName(is.readLine(), false, NumberComponentDef.class.getClassLoader());
			FormStage newRunnable = stageClass.asSubclass(FormStage.class).newInstance();

			String markStr = "";
			while (!(markStr = is.readLine()).equals("`````")) {
				newRunnable.addHook(this, "Exp" + markStr);
			}
			addStage(newRunnable);
		}




	/**
	 * The initialization method for this class.
	 *
	 * @param is  The source file for reading the lifecycle parameters.
	 */
	public void initializeFromStream(BufferedReader is) throws Exception {

		// The five header values come one per line: x, y, width, height, font size.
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
		
		while (!(markStr = is.readLine()).equals("nullnullnull")) {
		
			if (markStr.equals("Equation")){
				//read in equations and values
				int numWords = Integer.parseInt(is.readLine());
				
				// Each entry is a value line followed by a marker line. The "dependent" marker
				// adds two more lines, the inquisitive name and the trigger name. Dependent
				// entries do not count toward numWords, so a count of 2 over "5" plain, "x"
				// dependent and "3" plain yields Exp0 to Exp2, with Dep0 only for Exp1.
				for (int ti=0; ti<numWords; ti++) {
					String keyStr = is.readLine();
					if(is.readLine().equals("dependent")) {
						// A dependent entry still gets its own "Exp" key in equateKeys and props.
						// Its inquisitive and trigger map to that "Exp" key, not to the "Dep" key.
						thKey = exWord + String.valueOf(exCount);
						exCount++;
						//load into dependentkeys vector
						String tk = thKey;
						thKey = depWord + String.valueOf(depCount);
						depCount++;
						dependentKeys.addElement(thKey);
						equateKeys.addElement(tk);
						props.put(tk, keyStr);
					
						//put in Hashtable for inquisitives with value = currentAccessor.
						//line is name of inquisitive
						//map name of form1 = tempStr
						inquisNames.put(tk, is.readLine());
						
						//get name of trigger
						markStr = is.readLine();
						Object accer = trigNames.get(markStr);

						tempStr = tk;
						if (accer == null) {
					
							Vector vec = new Vector();
							vec.addElement(tempStr);
							trigNames.put(markStr, vec);
						} else {
							Vector evec = (Vector) accer;
							evec.addElement(tempStr);
						}
						// dependent entries do not count towards numWords
						--ti;
					} else {
						//load into props
						thKey = exWord + String.valueOf(exCount);
						exCount++;				
						equateKeys.addElement(thKey);
						props.put(thKey, keyStr);
					}
				}
			} else if (markStr.equals("dependent")) {
				//load into dependentkeys vector
				tempStr = thKey;
				// A standalone dependent binds to the key made just before it, as in the other
				// component definitions.
				thKey = depWord + String.valueOf(depCount);
				depCount++;
				dependentKeys.addElement(thKey);

				//put in Hashtable for inquisitives with value = currentAccessor.
				//line is name of inquisitive
				//map name of form1 = tempStr
				inquisNames.put(tempStr, is.readLine());
				
				//get name of trigger
				markStr = is.readLine();
				Object accer = trigNames.get(markStr);

				if (accer == null) {
					
					Vector vec = new Vector();
					vec.addElement(tempStr);
					trigNames.put(markStr, vec);
				} else {
					Vector evec = (Vector) accer;
					evec.addElement(tempStr);
				}
					
			} else if (markStr.equals("thread")) {
				constructRunnable(is);
			}
		}
	}

	/**
	 * Recalculates the lifecycle info and paints it.
	 */
	public void recalEquation() {
		double newNum = 0;

		// The first value must parse as a double, or NumberFormatException is thrown. With no keys
		// at all, elementAt throws ArrayIndexOutOfBoundsException.
		double initNum = Double.valueOf(String.valueOf(props.get(equateKeys.elementAt(0))));

		newNum = initNum;

		int limit = equateKeys.size();
		String operator = "";

		// keys alternate: operator, operand
		for (int dt = 1; dt < limit; dt++) {
			// Evaluation is strictly left to right with no precedence: "2", "+", "3", "*", "4"
			// gives 20, not 14. An unknown operator leaves the value unchanged but still consumes
			// its operand. An operator with no operand after it makes elementAt throw.
			operator = String.valueOf(props.get(equateKeys.elementAt(dt)));
			dt++;
			Double dnum = Double.valueOf(String.valueOf(props.get(equateKeys.elementAt(dt))));

			try {
				
				if (operator.equals("+")) {
					newNum = newNum + dnum.doubleValue();	
				} 
				else if (operator.equals("-")) {
					newNum = newNum - dnum.doubleValue();
				} 
				else if (operator.equals("*")) {
					newNum = newNum * dnum.doubleValue();
				}
				else if (operator.equals("/")) {
					newNum = newNum / dnum.doubleValue();
				}
				else if (operator.equals("%")) {
					newNum = newNum % dnum.doubleValue();
				}
			} catch (ArithmeticException ae) {
			}
		}

		// Division by zero gives Infinity, and 0/0 or x % 0 gives NaN. Both are shown as 0.
		if(Double.isNaN(newNum) || Double.isInfinite(newNum)) {
			newNum = 0;
		} 

		// Double.toString prints forms like "20.0", and switches to notation like "1.0E7" for
		// large values.
		String tempStr = new Double(newNum).toString();
		FontMetrics fm = thGraph.getFontMetrics();
		int txStop = fm.stringWidth(tempStr);
		int yStop = fm.getHeight();

		thGraph.clearRect(0, 0, graphicsContext.getWidth(), graphicsContext.getHeight());

		// The text is centred in the region. For example, rwidth 100 and a text width of 40 give x
		// = 30. The baseline sits half a font height below the middle.
		thGraph.drawString(tempStr, (rwidth.intValue() / 2) - (txStop / 2), (this.rheight.intValue() / 2) + (yStop / 2));

		repaintVisDis();
	}
}
