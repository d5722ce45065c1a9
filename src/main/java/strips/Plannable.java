/*
 * Describes a planning problem: its current knowledge base, its goal, and lookups for actions that
 * can make a predicate true.
 */
package strips;

import java.util.Set;

public interface Plannable {

 public Set<Action> getsatisfyingActions(Predicate p);
 public Action getsatisfyingAction(Predicate p);
 public Clause getKnowledgebase();
 public Clause getGoal();
}
