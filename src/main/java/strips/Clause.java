/*
 * Holds a conjunction of SokPredicate facts in a set, used both as a knowledge base and as grouped
 * preconditions, effects or goals. Each change rebuilds value as a readable text such as "{a & b &
 * }", where member order follows the set's iteration.
 */
package strips;

import java.util.HashSet;

public class Clause extends SokPredicate{
	HashSet<SokPredicate> predicates;

	private void updateDescription() {
		value = "{" ;
		for (Predicate p:predicates) {
			value += p.toString() + " & ";
		}
		value += "}";
	}
	
	public Clause(SokPredicate ... predicates) {
		super("And", "", "");
		// If null is passed as the array, predicates stays null until add creates the set.
		if (predicates != null ) {
			this.predicates = new HashSet<SokPredicate>();
			for (SokPredicate p:predicates) {
				this.predicates.add(p);
			}
			updateDescription();
		}
		
	}
	
	/**
	 * Contradicted facts are collected first and removed afterwards, so the set is not changed
	 * while it is being iterated; then every effect fact is added.
	 */
	public void update(Clause effect) {
		HashSet <SokPredicate> set = new HashSet <SokPredicate>();
		for (SokPredicate sokPredicate:this.predicates)
			for (SokPredicate pr : effect.predicates)
				if (pr.contradicts(sokPredicate))
					set.add(sokPredicate);
		this.predicates.removeAll(set);
		this.predicates.addAll(effect.predicates);
		
		updateDescription();
	}
	
	public void add(SokPredicate p) {
		if (predicates == null)
			predicates = new HashSet<>();
		predicates.add(p);
		
		updateDescription();
	}
	
	@Override
	public boolean satisfies(Predicate p) {
		
		if (p instanceof Clause) {
			Clause c = (Clause)p;
			for (Predicate predicate : c.predicates) {
				boolean b = false;
				for (SokPredicate pr : predicates) 
					if (pr.satisfies(predicate)) 
						b = true;
				if (b==false)
					return false;	
			}	
		return true;
		}
		else
			for (SokPredicate pr : predicates)
				if (pr.satisfies(p))
					return true;
		return false;
	}
	
	public HashSet<SokPredicate> getPredicates(){
		return predicates;
	}

	public SokPredicate searchCharacter(){
		for (SokPredicate predicate : predicates) {
			if (predicate.type.equals("characterAt"))
				return predicate;
		}
		return null;
	}
	
	/**
	 * Counts how many of this clause's members the given knowledge base satisfies, from 0 up to
	 * the set size.
	 */
	public int numOfSatisfied(Clause kb){
		int satisfied = 0;
		for (Predicate p:predicates) {
			if (kb.satisfies(p))
				satisfied++;
		}
		return satisfied;
	}

}
