package RenleVo;

// ini interface Visual Triggerable yang menyimpan posisi dan ukuran komponen di form.

public interface VTriggerable extends Triggerable {
	// operasi untuk mendapatkan parameter tinggi layar dari komponen
	float getFormHeight();
	// operasi untuk mendapatkan parameter lebar layar dari komponennya
	float getFormWidth();
	// operasi untuk mendapatkan parameter koordinat x dari komponen
	float getFormX();
	// operasi untuk mendapatkan nilai koordinat y dari komponen
	float getFormY();
	// operasi untuk menset ukuran tinggi layar dari komponen
	void  setFormHeight(float x);
	// operasi untuk menset ukuran lebar layar dari komponen
	void  setFormWidth(float x);
	// operasi untuk menset ukuran x layar dari komponen
	void  setFormX(float x);
	// operasi untuk menset ukuran y layar dari komponen
	void  setFormY(float x);	
}
