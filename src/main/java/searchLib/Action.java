/*
 * A search step known only by its name, which is also how it prints.
 */
package searchLib;

public class Action {
	String name;

	public Action(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
