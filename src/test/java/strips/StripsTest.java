/*
 * Checks the Strips planner on tiny Sokoban levels, along with CheckPath routes, push and move
 * preconditions and effects, knowledge-base updates and satisfaction. Facts are compared as
 * strings of the form type_id=value, held in sets so that order does not matter.
 */
package strips;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class StripsTest {

	/** A level whose box lies left of its target in the same row. */
	static class Level implements Plannable {
		Clause kb;
		Clause goal;

		Level(Clause kb, String target) {
			this.kb = kb;
			this.goal = new Clause(new SokPredicate("boxAt", "?", target));
		}

		public Action getsatisfyingAction(Predicate p) {
			switch (p.getType()) {
			case "boxAt":
				// Answers any box goal with a pushRight of the first box found, whatever the
				// target.
				for (SokPredicate b : kb.getPredicates())
					if (b.getType().equals("boxAt"))
						return new Action("pushRight", "?", b.getValue());
				return null;
			case "characterAt":
				return new Action("move", "", kb.searchCharacter().getValue() + " " + p.getValue());
			case "path":
				return new CheckPath("checkPath", "?", p.getValue(), kb);
			}
			return null;
		}

		public Set<Action> getsatisfyingActions(Predicate p) {
			return Set.of(getsatisfyingAction(p));
		}

		public Clause getKnowledgebase() {
			return kb;
		}

		public Clause getGoal() {
			return goal;
		}
	}

	/**
	 * Knowledge base with the character, one box b1 and the given clear cells; every other cell
	 * counts as a wall.
	 */
	static Clause kb(String character, String box, String... clear) {
		Clause kb = new Clause(new SokPredicate("characterAt", "", character), new SokPredicate("boxAt", "b1", box));
		for (String cell : clear)
			kb.add(new SokPredicate("clearAt", "", cell));
		return kb;
	}

	static Set<String> facts(Clause c) {
		Set<String> s = new HashSet<String>();
		for (Predicate p : c.getPredicates())
			s.add(p.toString());
		return s;
	}

	@Test
	public void plansWalkThenPushes() {
		// the box at 2,2 blocks the short way, so the character walks round to 2,1
		Strips strips = new Strips();
		List<Action> plan = strips.plan(new Level(kb("1,3", "2,2", "1,1", "1,2", "2,1", "2,3", "2,4"), "2,4"));
		String[] types = new String[plan.size()];
		for (int i = 0; i < types.length; i++)
			types[i] = plan.get(i).getType();
		assertArrayEquals(new String[] {"checkPath", "move", "pushRight", "pushRight"}, types);
		// Four actions give three entries: the walked route as one multi-line entry, then one move
		// right per push.
		assertEquals(List.of("move left\nmove left\nmove down", "move right", "move right"), strips.getActions());

		// a second plan on the same planner lists only its own moves
		strips.plan(new Level(kb("2,1", "2,2", "2,3"), "2,3"));
		assertEquals(List.of("move right"), strips.getActions());
	}

	@Test
	public void walledOffCharacterIsDeadEnd() {
		Strips strips = new Strips();
		// pushRight from 2,3 needs the character at 2,2, but no clear cell touches 1,1, so no path
		// exists.
		assertTrue(strips.plan(new Level(kb("1,1", "2,3", "2,2", "2,4"), "2,4")).isEmpty());
		assertEquals(List.of("Dead end"), strips.getActions());
	}

	@Test
	public void checkPathGoesRoundWall() {
		// 1,1 and 2,1 are walls
		Clause kb = kb("9,9", "9,8", "0,0", "0,1", "0,2", "1,0", "1,2", "2,0", "2,2");
		CheckPath path = new CheckPath("checkPath", "?", "2,0 2,2", kb);
		// Six steps go up, across and down round the walls; rows grow downwards, so up lowers the
		// first number.
		assertEquals("move up\nmove up\nmove right\nmove right\nmove down\nmove down", path.getBFSSolution().toString());
		assertEquals(Set.of("path_=2,0 2,2"), facts(path.getEffects()));

		CheckPath none = new CheckPath("checkPath", "?", "2,0 5,5", kb);
		assertNull(none.getBFSSolution());
		// With no route, the action requires a deadEnd fact instead of yielding a path.
		assertEquals(Set.of("deadEnd_=2,0 5,5"), facts(none.getPreconditions()));
	}

	@Test
	public void pushAndMoveActions() {
		Action push = new Action("pushDown", "?", "2,3");
		// pushDown needs the character in the row above the box and a clear cell below it.
		assertEquals(Set.of("characterAt_=1,3", "boxAt_?=2,3", "clearAt_?=3,3"), facts(push.getPreconditions()));
		assertEquals(Set.of("clearAt_=1,3", "characterAt_=2,3", "boxAt_?=3,3"), facts(push.getEffects()));

		Action move = new Action("move", "", "1,1 1,2");
		assertEquals(Set.of("path_=1,1 1,2"), facts(move.getPreconditions()));
		assertEquals(Set.of("characterAt_=1,2", "clearAt_=1,1"), facts(move.getEffects()));
	}

	@Test
	public void updateReplacesContradictedFacts() {
		Clause kb = kb("1,3", "2,3", "3,3", "1,2");
		kb.update(new Action("pushDown", "?", "2,3").getEffects());
		// Each effect replaces the fact on its cell, making 1,3 clear, 2,3 the character and 3,3
		// the box; the box keeps only the id ?, not b1.
		assertEquals(Set.of("clearAt_=1,3", "characterAt_=2,3", "boxAt_?=3,3", "clearAt_=1,2"), facts(kb));

		kb.update(new Action("move", "", "2,3 1,3").getEffects());
		// The move swaps character and clear between 2,3 and 1,3.
		assertEquals(Set.of("characterAt_=1,3", "clearAt_=2,3", "boxAt_?=3,3", "clearAt_=1,2"), facts(kb));
		assertEquals("1,3", kb.searchCharacter().getValue());
	}

	@Test
	public void satisfiesAndCounts() {
		Clause kb = kb("1,1", "2,2", "1,2");
		assertTrue(kb.satisfies(new Clause(new SokPredicate("boxAt", "?", "2,2"), new SokPredicate("clearAt", "", "1,2"))));
		assertFalse(kb.satisfies(new Clause(new SokPredicate("boxAt", "?", "2,2"), new SokPredicate("clearAt", "", "3,3"))));
		assertTrue(kb.satisfies(new SokPredicate("boxAt", "?", "2,2")));
		// A ? id matches the box b1, but b2 does not.
		assertFalse(kb.satisfies(new SokPredicate("boxAt", "b2", "2,2")));

		Clause goal = new Clause(new SokPredicate("boxAt", "?", "2,2"), new SokPredicate("boxAt", "?", "3,3"));
		// Only the box at 2,2 is in kb, so one goal fact holds.
		assertEquals(1, goal.numOfSatisfied(kb));
	}
}
