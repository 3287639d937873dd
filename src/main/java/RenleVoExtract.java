/*
 * Unpacks Form.jar from the working directory into that directory, skipping its own class,
 * META-INF entries and any target that already exists. Each entry name is appended to the working
 * directory's file URL and turned back into a path. Directory creation is checked first: the
 * canonical path must lie beneath the working directory, or the program prints a message and
 * exits. Any exception while handling an entry ends the loop, after which the archive is closed.
 */
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;

class RenleVoExtract
{	
	public static void main(String args[])
	{
		try
		{
			JarInputStream fIn = new JarInputStream(new FileInputStream(new File("Form.jar")));
			ZipEntry tempEntry = null;
			File tempF1 = null;
		
			String workDirectory = new File(System.getProperty("user.dir")).getCanonicalPath();
		
			if( !workDirectory.endsWith(System.getProperty("file.separator")) )
			{
				workDirectory = new StringBuffer().append(workDirectory).append(System.getProperty("file.separator")).toString();
			}
			
			// Length of the working directory with its trailing separator; a checked path must be
			// longer and start with it, e.g. /work/ gives 6, so /work/a passes and /work itself
			// fails.
			final int minRoot = workDirectory.length();
			
			URL tempURL = new File(workDirectory).toURL();
			
			String prefixURL = tempURL.toString();
			
			if( !prefixURL.endsWith("/") )
			{
				prefixURL = new StringBuffer().append(prefixURL).append("/").toString();
			}
			
			boolean tempFL = false;
			
			while(true)
			{
				try
				{
					// a null entry at the end of the archive ends the loop through the catch below
					tempEntry = fIn.getNextJarEntry();
					
					if( tempEntry.getName().indexOf("RenleVoExtract.class") != -1 )
					{
						fIn.closeEntry();
						continue;
					}
				
					if( tempEntry.getName().startsWith("META-INF") )
					{
						fIn.closeEntry();
						continue;
					}
				
					tempFL = false;
			
					tempF1 = new File((new URL(new StringBuffer().append(prefixURL).append(tempEntry.getName()).toString())).getFile());
					
					// Existing files and directories are never overwritten.
					if( tempF1.exists() )
					{
						fIn.closeEntry();
						continue;
					}
	
					String tempS1 = tempEntry.getName();
				
					int tempL = tempS1.length();
				
					System.out.println(tempF1.getAbsolutePath());
				
					// A trailing slash, a trailing platform separator or the entry's directory
					// flag marks a directory entry.
					if( tempS1.charAt(tempL - 1) == '/' ||
					    tempS1.charAt(tempL - 1) == System.getProperty("file.separator").charAt(0) ||
					    tempEntry.isDirectory() )
					{
						tempFL = false;
					}
					else
					{
						tempFL = true;	
					}
				
					if( tempFL )
					{
						File tempD1 = tempF1.getParentFile();
						
						// The containment check runs only when the parent is missing or the file
						// resolves outside the working directory; otherwise writing starts at
						// once.
						if( !tempD1.exists() || !tempF1.getCanonicalPath().startsWith(workDirectory) )
						{
							try
							{
								if( tempD1.getCanonicalPath().length() <= minRoot )
								{
									System.out.println("Error. Back track attempt.");
									System.exit(0);
								}
								
								if( !tempD1.getCanonicalPath().substring(0, minRoot).equals(workDirectory) )
								{
									System.out.println("Error. Back track attempt.");
									System.exit(0);
								}
								
								tempD1.mkdirs();
							}
							catch(Exception e1)
							{
								e1.printStackTrace();
							}
					
						}
				
				
				
						BufferedOutputStream fOut1;
				
						fOut1 = new BufferedOutputStream(new FileOutputStream(tempF1));
				
						byte[] tempBArray = new byte[BUF_SIZE];
						int tempI1 = 0;
						int tempI2 = 0;
				
						while( true )
						{
							// Each pass copies at most BUF_SIZE bytes, further limited by what
							// available reports; -1 from read marks the end of the entry, closes
							// the file and leaves the loop.
							tempI2 = fIn.available();
					
							if( tempI2 > tempBArray.length )
							{
								tempI2 = tempBArray.length;
							}
					
							tempI1 = fIn.read(tempBArray, 0, tempI2);
									
							if( tempI1 == -1 )
							{
								fOut1.close();
								break;
							}
					
							fOut1.write(tempBArray, 0, tempI1);			
						}
					}
					else
					{		
						try
						{
							tempF1 = new File((new URL(new StringBuffer().append(prefixURL).append(tempS1).toString())).getFile());
							
							if( tempF1.getCanonicalPath().length() <= minRoot )
							{
								System.out.println("Error. Back track attempt.");
								System.exit(0);
							}
								
							if( !tempF1.getCanonicalPath().substring(0, minRoot).equals(workDirectory) )
							{
								System.out.println("Error. Back track attempt.");
								System.exit(0);
							}
							
							tempF1.mkdirs();
						}
						catch(Exception e1)
						{
							e1.printStackTrace();
						}
				
			
					}
				
					// Reached for written files and created directories alike, so the next entry
					// starts cleanly.
					fIn.closeEntry();
				}
				catch(Exception ref)
				{
					break;
				}
			}
			
			fIn.close();
			
			System.out.println("Done");
		}		
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Size in bytes of the copy buffer allocated for each file.
	 */
	static final int BUF_SIZE = 100000;
}
