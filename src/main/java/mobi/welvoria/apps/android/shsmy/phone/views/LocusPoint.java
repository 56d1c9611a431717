/*
 * Mutable point with x/y coordinates, a state flag compared against the TYPE_ constants (starting
 * at 0, TYPE_NORMAL's value) and an index.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

public class LocusPoint{
	public static int TYPE_NORMAL = 0;
	public static int TYPE_SELECTED = 1;
	public static int TYPE_ERROR = 2;

	// point x/y coordinates
	public float x = 0;
	public float y = 0;
	// flag of state
	public int state = 0;
	public int index = 0;

	public LocusPoint(){

	}

	public LocusPoint(float x, float y){
		this.x = x;
		this.y = y;
	}

}
