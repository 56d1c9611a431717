/*
 * An int id and a name with getters only; the no-argument constructor leaves 0 and null.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.obj;

public class IdName {
	 private int id;
	 private String name;

	 public IdName() {
		
	}
	 public IdName(int id, String name) {
		this.id=id;
		this.name=name;
	}

	 public String getName() {
	  return name;
	 }

	 public int getId() {
	  return id;
	 }

}
