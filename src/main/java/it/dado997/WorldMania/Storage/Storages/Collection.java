/*
 * Wraps a list with stream-style queries, holding it by reference. filter keeps results in the
 * concrete subclass type by passing the filtered list to invokeConstructor.
 */
package it.dado997.WorldMania.Storage.Storages;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class Collection<OBJECT> {

	private final List<OBJECT> list;
	
	public Collection(List<OBJECT> list) {
		this.list = list;
	}
	
	/**
	 * Subclasses return a new instance of their own type around the given list, which filter
	 * needs.
	 */
	public abstract Collection<OBJECT> invokeConstructor(List<OBJECT> list);

	protected Collection<OBJECT> filter(Predicate<OBJECT> p) {
		return invokeConstructor(list.stream().filter(p).collect(Collectors.toList()));
	}
	
	public Collection<OBJECT> forEach(Consumer<OBJECT> consumer) {
		this.stream().forEach(consumer);
		return this;
	}
	
	public Optional<OBJECT> first() {
		return this.stream().findFirst();
	}
	
	public Stream<OBJECT> stream() {
		return list.stream();
	}
	
	/**
	 * Read-only view, so later changes to the wrapped list still show through it.
	 */
	public List<OBJECT> get() {
		return Collections.unmodifiableList(list);
	}
	
	/**
	 * An index out of range still throws from list.get; only a null element gives an empty
	 * Optional.
	 */
	public Optional<OBJECT> get(int index) {
		return Optional.ofNullable(list.get(index));
	}
	
	public boolean isEmpty() {
		return list.isEmpty();
	}
	
	public OBJECT[] toArray(OBJECT[] arr) {
		return get().toArray(arr);
	}

	public boolean contains(OBJECT value) {
		return list.contains(value);
	}

	public int size() {
		return list.size();
	}
	
}
