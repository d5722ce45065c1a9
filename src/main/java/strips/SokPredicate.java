package strips;

/**
 * A Sokoban fact, e.g. characterAt, boxAt or clearAt over an "x,y" cell.
 */
public class SokPredicate extends Predicate {

	public SokPredicate(String type, String id, String value) {
		super(type, id, value);
	}

	/**
	 * Two facts about the same cell contradict when they differ in type or in id.
	 */
	@Override
	public boolean contradicts(Predicate p) {
		// Facts about different cells never contradict. boxAt b1 and boxAt ? at one cell do, since
		// their ids differ.
		return value.equals(p.value) && (!type.equals(p.type) || !id.equals(p.id));
	}
}
