package RenleVo;

import java.io.BufferedReader;

// ini adalah interface Triggerable untuk kontrol pemicu.

public interface Triggerable {
	/**
	 * Reads the trigger's own lines from the shared stream, so it must consume exactly its own
	 * part.
	 */
	void initializeFromStream(BufferedReader d) throws Exception;
	// menyimpan dependent beserta equation-nya.
	void storeDependent(Dependent dependent, String equation);
	// menginterupsi aksi dari pendorongan kontrol.
	void triggerPushed();
}
