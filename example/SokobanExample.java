/*
 * Turns a level's rows into a knowledge base of facts and a goal, then answers the planner's
 * requests for an action that makes a wanted fact true. Cells are named "row,column", and walls
 * add no fact. A wanted box position is met by a push, and a character position by a move from the
 * character's current cell. A path is met by a CheckPath search over the same knowledge base.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import strips.Action;
import strips.CheckPath;
import strips.Clause;
import strips.Plannable;
import strips.Predicate;
import strips.SokPredicate;
import strips.Strips;

/**
 * Plans a level file ('#' wall, ' ' floor, '@' character, '$' box, '.' target) and prints the moves.
 */
public class SokobanExample implements Plannable {
	/**
	 * Current facts, which push and the move and path actions read when they are built.
	 */
	Clause kb = new Clause();
	/**
	 * Holds one boxAt with id "?" per target, so any box may fill it.
	 */
	Clause goal = new Clause();

	SokobanExample(List<String> rows) {
		int boxes = 0;
		for (int x = 0; x < rows.size(); x++)
			for (int y = 0; y < rows.get(x).length(); y++) {
				String cell = x + "," + y;
				switch (rows.get(x).charAt(y)) {
				case '@':
					kb.add(new SokPredicate("characterAt", "", cell));
					break;
				case '$':
					// Each box gets its own id, b0, b1 and so on, in reading order.
					kb.add(new SokPredicate("boxAt", "b" + boxes++, cell));
					break;
				case '.':
					goal.add(new SokPredicate("boxAt", "?", cell));
					// a target is floor too
				case ' ':
					kb.add(new SokPredicate("clearAt", "", cell));
				}
			}
	}

	@Override
	public Action getsatisfyingAction(Predicate p) {
		switch (p.getType()) {
		case "boxAt":
			return push(p.getValue());
		case "characterAt":
			return new Action("move", "", kb.searchCharacter().getValue() + " " + p.getValue());
		case "path":
			return new CheckPath("checkPath", "?", p.getValue(), kb);
		}
		// Other fact types, such as clearAt, get no action.
		return null;
	}

	/**
	 * The push that brings the nearest box in the target's row or column one cell nearer to it.
	 */
	Action push(String target) {
		String[] t = target.split(",");
		Action push = null;
		int nearest = Integer.MAX_VALUE;
		for (SokPredicate box : kb.getPredicates()) {
			if (!box.getType().equals("boxAt"))
				continue;
			String[] b = box.getValue().split(",");
			int dx = Integer.parseInt(t[0]) - Integer.parseInt(b[0]);
			int dy = Integer.parseInt(t[1]) - Integer.parseInt(b[1]);
			// Skips boxes off the target's row and column. One of dx and dy is then zero, so
			// |dx+dy| is the distance, and a tie keeps the earlier box. For example, target 2,4
			// and box 2,2 give dx 0 and dy 2, so the result is pushRight at 2,2.
			if ((dx != 0 && dy != 0) || Math.abs(dx + dy) >= nearest)
				continue;
			nearest = Math.abs(dx + dy);
			String type = dx > 0 ? "pushDown" : dx < 0 ? "pushUp" : dy > 0 ? "pushRight" : "pushLeft";
			push = new Action(type, "?", box.getValue());
		}
		return push;
	}

	@Override
	public Set<Action> getsatisfyingActions(Predicate p) {
		Set<Action> actions = new HashSet<Action>();
		Action a = getsatisfyingAction(p);
		if (a != null)
			actions.add(a);
		return actions;
	}

	@Override
	public Clause getKnowledgebase() {
		return kb;
	}

	@Override
	public Clause getGoal() {
		return goal;
	}

	public static void main(String[] args) throws Exception {
		Strips strips = new Strips();
		strips.plan(new SokobanExample(Files.readAllLines(Path.of(args[0]))));
		for (String move : strips.getActions())
			System.out.println(move);
	}
}
