package RenleVo;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.io.BufferedReader;
import java.util.Vector;

// kelas bentuk untuk mendefinisikan komponen yang berbentuk tabel

public class TableComponentDef extends ComponentLifeDef {
	// mendefinisikan variabel-variabel dari class
	// ini mendefinisikan jumlah kolom dan baris
	int		tableC  	  = 0    , tableR = 0;
	// mendefinisikan ukuran tabel
	int		tableW        = 0, tableH = 0;
	// ukuran relatif (pengali) dalam double
	double 	dtableW       = 0.0,dtableH = 0.0;
	// menyimpan nama tabel
	String 	tableName     = "";
	
	
	public TableComponentDef(){
		super();
	}

	public TableComponentDef(float x, float y, float w, float h, int wlc) {
	}
		
	// membuat FormStage dari stream
	public void constructRunnable(BufferedReader d) throws Exception{
		// ini mengambil nama kelas dari stream lalu membuat instance FormStage
		FormStage cur = (FormStage)Class.forName(d.readLine()).newInstance();
		// mengambil tiap line dari input data
		String line;
		while (!(line = d.readLine()).equals("`````")) {
			// menambahkan awalan Exp pada kunci
			line = "Exp"+line;
			cur.addHook(this,line);
		}
		addStage(cur);
	}

	// ini sebuah operasi yg digunakan untuk membuat frame tabel berdasarkan ukuran peranti
	public void initTableFrame(Dimension d) {
		int i = 0;
		int j = 0;
		// mendapatkan ukuran tabel
		tableW = (int)Math.rint(dtableW * d.width);
		tableH = (int)Math.rint(dtableH * d.height);
		
		//gambar garis batasan per tabel
		thGraph.drawLine(0,0,0,getRealHeight()-1);
		// For each row this draws the top line and the right edge of every cell. The left and
		// bottom borders are drawn separately.
		for (int ih = 0; ih < tableR; ih++) {
			thGraph.drawLine(0,i,getRealWidth()-1,i);
			for (int iw =0; iw < tableC;iw++) {
				j += tableW;
				thGraph.drawLine(j,i,j,i+tableH);

			}
			i += tableH;
			j = 0;
	
		}
		thGraph.drawLine(0,getRealHeight()-1,getRealWidth()-1,getRealHeight()-1);
	}
		
	// ini rutin yang digunakan untuk ionisialisasi objek yang didapat dari stream
	public void initializeFromStream(BufferedReader d) throws Exception{
		setX  (Float.valueOf(d.readLine()));
		setY  (Float.valueOf(d.readLine()));
		setWidth  (Float.valueOf(d.readLine()));
		setHeight (Float.valueOf(d.readLine()));
		// Header order is x, y, width, height, columns, rows, width factor, height factor, name.
		tableC = Integer.parseInt(d.readLine());
		tableR = Integer.parseInt(d.readLine());
		dtableW = Double.valueOf(d.readLine());
		dtableH = Double.valueOf(d.readLine());
		tableName = d.readLine();
		int expCounter = 0,depCounter = 0;
		// sebagai referensi (reference) atau acuan (alias)
		String expID     = "Exp";
		String depID     = "Dep";
		String key     = "";
		String trigKey = "";
		String str;
		String tVar   = "";
		String tVar2  = "";
		// baca sampai penanda nullnullnull
		while (!(str = d.readLine()).equals("nullnullnull")) {
			if (str.equals("cells")) {
				// kalau yang berbentuk komposisi
				int i = Integer.parseInt(d.readLine());
				for (int j = 0; j < i; j++) {
					tVar = d.readLine();
					str = d.readLine();
					if (!str.equals("dependent")) {
						key = expID+String.valueOf(expCounter);
						expCounter ++;
						equateKeys.addElement(key);
						props.put(key,tVar);
					}
					else {
						tVar2 = expID+String.valueOf(expCounter);
						expCounter ++;
						
						key = depID+String.valueOf(depCounter);
						depCounter ++;
					
						dependentKeys.addElement(key);
						equateKeys.addElement(tVar2);
						props.put(tVar2,tVar);
						inquisNames.put(tVar2,d.readLine());
						String trigName = d.readLine();
						Object vec = trigNames.get(trigName);
						if (vec==null) {
							Vector vector = new Vector();
							vector.addElement(tVar2);
							trigNames.put(trigName,vector);
						}
						else {
							((Vector)vec).addElement(tVar2);
						}
						j--;
					}	
				}
			}
			else if (str.equals("dependent")) {
				trigKey = key;
				key = depID+String.valueOf(depCounter);
				depCounter ++;
					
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
		int i = 0,j = 0,k = -1;
		FontMetrics fm = thGraph.getFontMetrics();
		for (int ih = 0; ih < tableR;ih++) {
			for (int iw = 0; iw < tableC;iw++) {
				// The clear is inset so the frame lines from initTableFrame stay visible.
				thGraph.clearRect(j+3,i+3,tableW-4,tableH-4);
				// Cells are in row order. equateKeys needs at least tableR*tableC entries.
				String s = String.valueOf(props.get(equateKeys.elementAt(ih*tableC+iw)));
				if (s.length() == 0) {
					j += tableW;
					continue;
				}
				// z is the number of wrapped lines. For example, 150 px of text in an 80 px cell
				// (74 px usable) gives ceil(2.03)=3 lines, each holding length/z characters.
				int z = (int)Math.ceil((double)fm.stringWidth(s)/(tableW-6));
				
				int thStr = 0;
				int numSp = 0;
				int hitChar = s.length()/z;
				int g = i+3+letterH.intValue();
				for (k=0; k< z; k ++) {
					numSp += hitChar;
					if (numSp > s.length()) {
						thGraph.drawString(s.substring(thStr,s.length()),j+3,g);
						numSp = s.length();
						break;	
					}
					thGraph.drawString(s.substring(thStr,numSp),j+3,g);
					g+=letterH.intValue();
					thStr = numSp;
				}
				// Characters left over by the integer division go on one extra line, but only if
				// it stays above the cell bottom.
				if ((numSp < s.length())&(g < (i+tableH-3))) {
					thGraph.drawString(s.substring(thStr,s.length()),j+3,g);
					
				}
				
				j += tableW;
			}
			j = 0;
			i += tableH;
		}
		repaintVisDis();
		
	}
}
