/*
 * Text component that reads its position, size and font size from a stream, then tagged records up
 * to a nullnullnull line. Word records store text under keys Exp0, Exp1 and so on, dependent
 * records tie the last key to an inquisitor and a trigger name, and thread records build a
 * FormStage. recalEquation joins the stored words in key order and draws them line by line.
 */
package RenleVo;

import java.io.BufferedReader;
import java.util.Vector;

// kelas untuk mendefinisikan komponen yang berupa tulisan

public class TextComponentDef extends ComponentLifeDef {
	
	public TextComponentDef(){
		super();
	}
	
	public TextComponentDef(float x, float y, float w, float h, int wlc) {
	}
	
	// ini untuk membuat FormStage dari stream
	public void constructRunnable(BufferedReader d) throws Exception{
		FormStage cur = (FormStage)Class.forName(d.readLine()).newInstance();
		String line;
		while (!(line = d.readLine()).equals("`````"))
			cur.addHook(this,"Exp"+line);
		addStage(cur);
	}
	
	public void initializeFromStream(BufferedReader d) throws Exception {
		setX  (Float.valueOf(d.readLine()));
		setY  (Float.valueOf(d.readLine()));
		setWidth  (Float.valueOf(d.readLine()));
		setHeight (Float.valueOf(d.readLine()));
		
		setFontSize(Float.valueOf(d.readLine()));
	
	
		// membaca isi komponen dari stream sampai penanda nullnullnull
		
		int expCounter = 0,depCounter = 0;
		
		String expID     = "Exp";
		String depID     = "Dep";
		
		String key     = "";
		String trigKey = "";
		String str;
	
		while (!(str = d.readLine()).equals("nullnullnull")) {
			if (str.equals("word")) {
				key = expID+String.valueOf(expCounter);
				expCounter++;
					
				equateKeys.addElement(key);
				props.put(key,d.readLine());
				
			}
			else if (str.equals("dependent")) {
				// The dependent binds to the key set just before it, usually a word's Exp key; a
				// second dependent in a row binds to the first one's Dep key.
				trigKey = key;
				key = depID+String.valueOf(depCounter);
				depCounter++;
					
				dependentKeys.addElement(key);
						
				inquisNames.put(trigKey,d.readLine());
				String trigName = d.readLine();
				Object vec = trigNames.get(trigName);
				if (vec==null) {
					Vector vector = new Vector();
					vector.addElement(trigKey);
					trigNames.put(trigName,vector);
				}
				else {
					((Vector)vec).addElement(trigKey);
				}
			
			}
			else if (str.equals("thread")) {
			
				constructRunnable(d);			
		
			}
			
		}
	
		
	}
	
	public void recalEquation(){
		StringBuffer buf = new StringBuffer();
		int     sz = equateKeys.size();
		for (int i = 0; i < sz; i++)
			buf.append(String.valueOf(props.get(equateKeys.elementAt(i))));
		
		String str = buf.toString();
		int off = 0,cn = 0;
		int oend= str.length();
		
		int hDex = 0;
			
		thGraph.clearRect(0,0,graphicsContext.getWidth(),graphicsContext.getHeight());
		// gambar tiap baris yang dipisah oleh karakter baris baru
		while ((hDex = str.indexOf('\n',off))!=-1) {
			thGraph.drawString(str.substring(off,hDex),3,letterH.intValue() * (cn+1));
			off = hDex+1;
			// A trailing newline ends the loop without advancing the row, so the drawString below
			// prints an empty string.
			if (off>=oend) break;
			else ++cn;
			
		}
		thGraph.drawString(str.substring(off,oend),3,letterH.intValue() * (cn+1));
		repaintVisDis();
	}
}
