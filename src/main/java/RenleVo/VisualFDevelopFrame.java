/*
 * Builds a form file interactively. The mouse handlers record a rectangle dragged on the main
 * panel. Add turns that rectangle into fractions of the panel's size, puts them before the typed
 * lines, reads them through FormDisplayer.readEntry with a loader made by
 * FormDisplayer.formLoader, and shows the result through FormDisplayer.placeEntry, as an opened
 * form would. Each accepted entry is kept as the exact text the form file holds for it, and Save
 * writes those texts in order. The marked rectangle and the press point are shared by the mouse
 * handlers, the panel's paint and addEntry. setMainBounds must be called once the frame is shown
 * and sized, since the constructor gives no part any bounds.
 */
package RenleVo;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.Vector;

/**
 * The frame in which a form is developed visually: a component's rectangle is dragged on the main
 * area, its entry is read and shown as FormDisplayer shows it, and Save writes the form file.
 */
public class VisualFDevelopFrame extends Frame implements ActionListener
{
	public VisualFDevelopFrame(FormContext fContext)throws Exception
	{
		super();

		// The same context URLs and parent loader as an opened form, so entries are read here by
		// the classes a FormDisplayer would load.
		formLoader = FormDisplayer.formLoader(fContext.findComponentDefs(), fContext.findStaticLife());

		// No layout manager, so setMainBounds alone decides where each part goes.
		setLayout(null);

		for(int tempI1 = 0;tempI1 < CLASS_NAMES.length;tempI1++)
		{
			classC.add(CLASS_NAMES[tempI1]);
		}

		add(classC);
		add(nameTF);
		add(linesTA);
		add(pathTF);
		add(addB);
		add(saveB);
		add(messageL);
		add(mainP);

		// placeEntry positions entries with setBounds, so the panel's layout must leave its
		// children where they are put.
		mainP.setLayout(new NullLayoutManager(mainP));
		mainP.setBackground(Color.white);

		MouseAdapter tempMA = new MouseAdapter()
		{
			public void mousePressed(MouseEvent evt)
			{
				// Only the press point is stored here. The rectangle is made on the first drag, so
				// a click without a drag leaves the earlier mark as it was.
				pressAt = evt.getPoint();
			}

			public void mouseDragged(MouseEvent evt)
			{
				// A Rectangle built from a point has zero size, and add grows it to take in the
				// current point, so the drag direction does not matter: from (300,40) to (200,10)
				// marks x 200, y 10, 100 x 30.
				marked = new Rectangle(pressAt);
				marked.add(evt.getPoint());
				messageL.setText(new StringBuffer().append("Marked ").append(marked.x).append(",").append(marked.y).append(" ").append(marked.width).append("x").append(marked.height).toString());
				mainP.repaint();
			}
		};

		// mousePressed arrives only through the MouseListener and mouseDragged only through the
		// MouseMotionListener, so the adapter is registered as both.
		mainP.addMouseListener(tempMA);
		mainP.addMouseMotionListener(tempMA);

		addB.addActionListener(this);
		saveB.addActionListener(this);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				dispose();
			}
		});
	}

	// lays out the parts inside the window's insets: the controls along the top, the main area below
	public void setMainBounds()
	{
		Insets tempIn = getInsets();
		int tempW = getSize().width - tempIn.left - tempIn.right;
		// Controls start 5 pixels inside the insets. Add and Save are 60 wide and pinned to the
		// right edge, and pathTF takes the width left between the name field and Add, with 5-pixel
		// gaps.
		int tempX = tempIn.left + 5;
		int tempY = tempIn.top + 5;

		classC.setBounds(tempX, tempY, 240, 25);
		nameTF.setBounds(tempX + 245, tempY, 140, 25);
		pathTF.setBounds(tempX + 390, tempY, tempW - 530, 25);
		addB.setBounds(tempIn.left + tempW - 130, tempY, 60, 25);
		saveB.setBounds(tempIn.left + tempW - 65, tempY, 60, 25);
		linesTA.setBounds(tempX, tempY + 30, 385, 90);
		messageL.setBounds(tempX + 390, tempY + 30, tempW - 400, 25);
		// The main area sits 125 below the first row and runs the full inner width down to the
		// bottom inset.
		mainP.setBounds(tempIn.left, tempY + 125, tempW, getSize().height - tempIn.bottom - tempY - 125);
	}

	// ActionListener
	public void actionPerformed(ActionEvent evt)
	{
		// An AWT Button's action command defaults to its label, so these strings match the two
		// buttons.
		if( evt.getActionCommand().equals("Add") )
		{
			addEntry();
		}
		else
		if( evt.getActionCommand().equals("Save") )
		{
			saveForm();
		}
	}

	void addEntry()
	{
		String className = classC.getSelectedItem();
		String entryName = nameTF.getText();

		// isEmpty is true when the width or height is zero or less, so a click, or a drag along a
		// straight line, adds nothing.
		if( marked == null || marked.isEmpty() )
		{
			messageL.setText("Nothing added: drag the component's rectangle on the main area first.");
			return;
		}

		if( entryName.length() == 0 )
		{
			messageL.setText("Nothing added: type the entry's name.");
			return;
		}

		// The float casts stop the integer division from truncating to 0; for example, a mark 150
		// wide on a 600-wide panel writes 0.25. The order x, y, width, height comes before the
		// typed lines, as the label asks.
		String entryLines = new StringBuffer().append((float)marked.x / mainP.getWidth()).append("\n")
			.append((float)marked.y / mainP.getHeight()).append("\n")
			.append((float)marked.width / mainP.getWidth()).append("\n")
			.append((float)marked.height / mainP.getHeight()).append("\n")
			.append(linesTA.getText()).toString();

		try
		{
			BufferedReader lineRead = new BufferedReader(new StringReader(entryLines));

			Object entry = FormDisplayer.readEntry(formLoader, className, entryName, lineRead);

			// FormDisplayer reads the line after an entry as the next class name, so leftover text
			// would corrupt the saved file and is refused here.
			if( lineRead.readLine() != null )
			{
				throw new Exception("lines are left after its own");
			}

			// Placed with the panel's own size and no offset, as FormDisplayer places it inside
			// its insets, so the panel shows the form at this size.
			FormDisplayer.placeEntry(entry, mainP, mainP.getSize(), 0, 0);
		}
		catch(Exception e)
		{
			// Every failure, from loading the class to the leftover-lines check, returns before
			// entries is changed.
			messageL.setText(new StringBuffer().append("Nothing added: ").append(className).append(" cannot read these lines: ").append(e).toString());
			return;
		}

		// Class name, entry name, then the lines, in the layout FormDisplayer's constructor reads.
		// A newline is added when the typed lines lack one, so the next entry's class name starts
		// on its own line.
		entries.addElement(new StringBuffer().append(className).append("\n").append(entryName).append("\n").append(entryLines).append(entryLines.endsWith("\n") ? "" : "\n").toString());

		// Clearing the mark makes the next Add need a fresh drag and stops paint from drawing the
		// old outline.
		marked = null;
		mainP.validate();
		mainP.repaint();

		messageL.setText(new StringBuffer().append("Added ").append(entryName).toString());
	}

	void saveForm()
	{
		try
		{
			// FileWriter replaces any existing file at that path; an empty or unwritable path
			// throws and ends in the catch.
			FileWriter fOut = new FileWriter(pathTF.getText());

			for(int tempI1 = 0;tempI1 < entries.size();tempI1++)
			{
				fOut.write((String)entries.elementAt(tempI1));
			}

			fOut.close();

			messageL.setText(new StringBuffer().append("Saved ").append(entries.size()).append(" entries to ").append(pathTF.getText()).toString());
		}
		catch(Exception e)
		{
			messageL.setText(new StringBuffer().append("Not saved: ").append(e).toString());
		}
	}

	/**
	 * The classes offered in the Choice; addEntry loads the selected name through formLoader.
	 */
	static final String[] CLASS_NAMES = {
		"RenleVo.TextComponentDef", "RenleVo.DynamicTextDef", "RenleVo.NumberComponentDef", "RenleVo.DynamicNumberDef",
		"RenleVo.BinaryComponentDef", "RenleVo.DynamicBinaryDef", "RenleVo.ImageComponentDef", "RenleVo.DynamicImageDef",
		"RenleVo.PathComponentDef", "RenleVo.DynamicPathDef", "RenleVo.TableComponentDef", "RenleVo.DynamicTableDef",
		"RenleVo.TextFieldVComponent", "RenleVo.TextAreaVComponent", "RenleVo.ChoiceVComponent", "RenleVo.ListVComponent",
		"RenleVo.TriggerButton"};

	ClassLoader formLoader;
	Vector entries = new Vector();
	Point pressAt = new Point(0, 0);
	/**
	 * Null until the first drag and again after each successful Add.
	 */
	Rectangle marked;

	Choice classC = new Choice();
	TextField nameTF = new TextField();
	TextArea linesTA = new TextArea();
	TextField pathTF = new TextField();
	Button addB = new Button("Add");
	Button saveB = new Button("Save");
	Label messageL = new Label("Choose a class, drag its rectangle below, type its name and its lines after x y w h, then Add; Save writes the file.");

	/**
	 * Only the marked outline is drawn here; added entries are the panel's child components.
	 */
	Panel mainP = new Panel()
	{
		public void paint(Graphics g)
		{
			if( marked != null )
			{
				g.drawRect(marked.x, marked.y, marked.width, marked.height);
			}
		}
	};
}
