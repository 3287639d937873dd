package RenleVo;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.util.Vector;

// ini kelas untuk definisi dari VTriggerable yang berfungsi menyimpan ukuran komponen di layar
public class TriggerButton extends Button implements VTriggerable, ActionListener {
	Vector 		dependentVec = new Vector();
	Float		x = new Float(0f);
	Float		y = new Float(0f);
	Float		width = new Float(1f);
	Float		height = new Float(1f);
	
	/**
	 * The button listens to itself, so every click runs triggerPushed.
	 */
	public TriggerButton(String label){
		super(label);
		this.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e) {
		triggerPushed();
	}
	
	// ini untuk mengambil nilai ukuran tinggi dari komponen di layar
	public float getFormHeight() {
		return height.floatValue();
	}
	
	// ini untuk mengambil nilai ukuran lebar
	public float getFormWidth() {
		return width.floatValue();
	}
	
	// ini untuk mengambil ukuran x
	public float getFormX() {
		return x.floatValue();
	}
	
	// ini untuk mengambil ukuran y
	public float getFormY() {
		return y.floatValue();
	}
	
	/**
	 * Reads x, y, width, height, then the button label.
	 */
	public void initializeFromStream(BufferedReader d) throws Exception {
		setFormX(Float.valueOf(d.readLine()));
		setFormY(Float.valueOf(d.readLine()));
		setFormWidth(Float.valueOf(d.readLine()));
		setFormHeight(Float.valueOf(d.readLine()));
		setLabel(d.readLine());
	}
	
	// ini untuk menginterupsikan tinggi dari kontrol yang didefinisikan di layar
	public void setFormHeight(float x) {
		height = new Float(x);
	}
	
	// ini untuk menginterupsikan lebar dari kontrol yang didefinisikan di layar
	public void setFormWidth(float x) {
		width = new Float(x);
	}
	
	// ini untuk menginterupsikan koordinat x untuk kontrol yang didefinisikan di layar
	
	public void setFormX(float x) {
		this.x = new Float(x);
	}
	
	// ini untuk menginterupsikan koordinat y untuk kontrol yang didefinisikan di layar
	public void setFormY(float y) {
		this.y = new Float(y);
	}
	
	// ini untuk menyimpan dependent beserta equation-nya ke dalam vector
	public void storeDependent(Dependent dependent, String equation){
		// Each entry pairs a dependent with its equation. Duplicates are kept, and each one is
		// updated once per push.
		Object[] blanket = new Object[2];
		blanket[0] = dependent;
		blanket[1] = equation;
		
		dependentVec.addElement(blanket);
	}
	
	// ini untuk memperbarui equation dari setiap dependent yang tersimpan
	public void triggerPushed() {
		// Dependents are updated in the order they were stored. This runs on the AWT event thread
		// when clicked.
		int 	sz;
		Object[]	blanket;
		sz = dependentVec.size();
		for (int i=0; i < sz; i++) {
			blanket = (Object[])dependentVec.elementAt(i);
			((Dependent)blanket[0]).updateEquation(String.valueOf(blanket[1]));
		}
		
		
	}
	
}
