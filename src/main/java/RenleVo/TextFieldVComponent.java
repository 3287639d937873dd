/*
 * AWT single-line text field that also acts as an Inquisitive form component, storing relative
 * position and size in four Float fields next to its text. initializeFromStream reads x, y, width,
 * height and the field text, one line each, in that order.
 */
package RenleVo;

import java.awt.TextField;
import java.io.BufferedReader;

/*
Visual TextField
subclass dari TextField java dan meng-implementasikan sifat Inquisitive sebagai Text Component Def
*/

public class TextFieldVComponent extends TextField implements Inquisitive {
	Float		formX      = new Float(0f);
	Float		formY      = new Float(0f);
	Float		formWidth  = new Float(1f);
	Float		formHeight = new Float(1f);
	
	public float getFormHeight() {
		return formHeight.floatValue();
	}
	
	public float getFormWidth() {
		return formWidth.floatValue();
	}
	
	public float getFormX() {
		return formX.floatValue();
	}
	
	public float getFormY() {
		return formY.floatValue();
	}
	
	public Object getInstructions() {
		return getText();
	}
	
	/**
	 * A line that is not a number makes Float.valueOf throw, and the fields after it are not read.
	 */
	public void initializeFromStream(BufferedReader d) throws Exception {	
		setFormX(Float.valueOf(d.readLine()));
		setFormY(Float.valueOf(d.readLine()));
		setFormWidth(Float.valueOf(d.readLine()));
		setFormHeight(Float.valueOf(d.readLine()));
		setText(d.readLine());
	}
	
	public void setFormHeight(float x) {
		formHeight = new Float(x);
	}
	
	public void setFormWidth(float x) {
		formWidth = new Float(x);
	}
	
	public void setFormX(float x) {
		formX = new Float(x);
	}
	
	public void setFormY(float y) {
		formY = new Float(y);
	}	
}
