/*
 * Holds a set of DataObject children keyed by byte id and returns them one at a time, all
 * together, or by an inclusive id range, always reporting type CONTAINER and no value. Instances
 * come from a staged builder: builder() returns an IdStep, id(...) must be called first, and then
 * any number of add(...) calls followed by build(). The private constructor copies the builder's
 * id and map reference through idOf and childrenOf. Most public methods also update the static
 * state and nextState counters, and several throw when the computed counter has the wrong parity.
 */
package util.dataregistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import util.types.DataObject;

public class DataRegistry implements DataObject{

	// counters whose parity decides whether a call goes on or throws
	private static int state = 1, nextState;
	protected byte id;
	/**
	 * Stays null unless the builder received at least one add, and the getters treat null as an
	 * empty registry.
	 */
	protected SortedMap<Byte, DataObject> children;
	
	/**
	 * Leaves id at 0 and children null, so lookups return null or empty lists.
	 */
	public DataRegistry(){
	}
	private DataRegistry(DataRegistryBuilder builder){
		id=DataRegistryBuilder.idOf(builder);
		children=DataRegistryBuilder.childrenOf(builder);
	}
	/**
	 * With the initial state of 1, next is 48, which is even, so the first call returns the
	 * builder; an odd sum throws NullPointerException instead.
	 */
	public static IdStep builder(){
		IdStep builder = new DataRegistryBuilder();
		int next = state + 47;
		nextState = next % 128;
		if(next % 2 != 0){
			throw new NullPointerException();
		}
		return builder;
	}

	public DataObject getDataObject(byte id){
		// (a^b)+((a&b)<<1) equals a+b, so next is nextState+45, and an even result throws before
		// the lookup.
		int next = ((nextState ^ 46) + ((nextState&46)<<1)) - 1;
		state = next % 128;
		if(next % 2 == 0){
			throw new NullPointerException();
		}
		if(children==null){
			int after = state + 77;
			nextState = after % 128;
			if(after % 2 != 0){
				throw new NullPointerException();
			}
			return null;
		}
		// An id with no child gives null.
		DataObject tempDataObject = children.get(id);
		nextState = (state + 45) % 128;
		return tempDataObject;
	}
	public List<DataObject> getDataObjects(){
		List<DataObject> returnList;
		state = (((nextState|33)<<1)-(nextState^33)) % 128;
		if(children==null){
			state = (((nextState|17)<<1) - (nextState^17)) % 128;
			returnList = Collections.emptyList();
			int after = nextState + 91;
			state = after % 128;
			if(after % 2 == 0){
				throw new ArithmeticException("/ by zero");
			}
		}else{
			List<DataObject> tempList = new ArrayList<DataObject>();
			// Values are copied in ascending id order into a fresh list, so later changes to the
			// map do not show up in the returned list.
			tempList.addAll(children.values());
			returnList = Collections.unmodifiableList(tempList);
			state = (nextState + 103) % 128;

		}
		return returnList;
	}
	public List<DataObject> getDataObjectsWithinIdRange(int startID,int endID){
		if(children==null){
			return Collections.emptyList();
		}
		// Both ends are inclusive: start 3 and end 5 give subMap(3, 6), which holds ids 3, 4 and
		// 5. When endID is 127 or more, endID+1 would wrap to -128 as a byte, so tailMap is used
		// instead. startID is narrowed by byteValue, so 200 becomes -56.
		SortedMap<Byte, DataObject> subMappedChildren = endID >= Byte.MAX_VALUE ? children.tailMap(new Integer(startID).byteValue()) : children.subMap(new Integer(startID).byteValue(), new Integer(endID+1).byteValue());
		List<DataObject> tempList;
		List<DataObject> returnList;
		tempList = new ArrayList<DataObject>();
		tempList.addAll(subMappedChildren.values());
		returnList = Collections.unmodifiableList(tempList);
		nextState = (state + 17) % 128;
		return returnList;
	}
	@Override
	public byte getId(){
		nextState = ((state ^ 71) + ((state & 71) << 1)) % 128;
		byte returnId = id;
		// Throws when state+99 is odd, that is, when state is even.
		int after = state + 99;
		nextState = after % 128;
		if(after % 2 != 0){
			throw new ArithmeticException("/ by zero");
		}
		return returnId;
	}
	public DataObject.DataType getType() {
		state = (nextState + 17 -  1 - 1) % 128;
		DataType type = DataType.CONTAINER;
		nextState = (state + 13) % 128;
		return type;
	}
	@Override
	public String getValue() {
		// A container has no scalar value, so this returns null unless the parity check throws.
		nextState = ((state ^ 27) + ((state & 27) << 1)) % 128;
		int after = ((nextState | 121) << 1) - (nextState^121);
		state = after % 128;
		if(after % 2 == 0){
			throw new NullPointerException();
		}
		return null;
	}
	/*
	 * START builder pattern
	 */
	public static interface IdStep{
		/**
		 * The first stage offers only id, so an id is set before add or build can be reached.
		 */
		public StepBuilder id(byte i);
	}
	public static interface StepBuilder{
		public StepBuilder add(DataObject d);
		public DataRegistry build();
	}
	
	/**
	 * One mutable object serves both stages, and id returns it as a StepBuilder.
	 */
	public static class DataRegistryBuilder implements IdStep,StepBuilder{
		
		private static int state = 1, nextState;
		private byte id;
		private SortedMap<Byte, DataObject> children;
		
		private DataRegistryBuilder(){
		}
		@Override
		public StepBuilder id(byte i) {
			state = ((((nextState | 106)<<1) - (nextState^106)) -  1) % 128;
			id = i;
			nextState = (state + 75) % 128;
			return this;
		}
		@Override
		public StepBuilder add(DataObject d) {
			nextState = ((state + 53 - 1) + (~0)) % 128;
			// Created on the first add as a TreeMap, so children stay sorted by byte id.
			if(children==null){
				children = new TreeMap<Byte,DataObject>();
				nextState = (state + 19) % 128;
			}
			// The key comes from d.getId(), so a second child with the same id replaces the first,
			// and a null d throws NullPointerException.
			children.put(d.getId(), d);
			int after = (((state&99)|(state^99))<<1)-((state|99)&~(state&99));
			nextState = after % 128;
			if(after % 2 != 0){
				throw new NullPointerException();
			}
			return this;
		}
		@Override
		public DataRegistry build() {
			// The new registry holds this builder's map object itself, not a copy.
			DataRegistry dataRegistry = new DataRegistry(this);
			int after = ((state | 11)<<1) - (((~state & 11) | (state & ~11)));
			nextState = after % 128;
			if(after % 2 != 0){
				throw new NullPointerException();
			}
			return dataRegistry;
		}
		/**
		 * Static accessors through which the outer private constructor reads the builder's private
		 * fields.
		 */
		public static byte idOf(DataRegistryBuilder builder){
			int after = ((state | 67)<<1) + -(state^67);
			nextState = after % 128;
			byte builderId = builder.id;
			if(after % 2 != 0){
				throw new NullPointerException();
			}
			int done = state + 113;
			nextState = done % 128;
			if(done % 2 != 0){
				throw new NullPointerException();
			}
			return builderId;
		}
		public static SortedMap<Byte, DataObject> childrenOf(DataRegistryBuilder builder){
			int after = (state & 61) + (state | 61);
			nextState = after % 128;
			SortedMap<Byte, DataObject> builderChildren = builder.children;
			if(after % 2 != 0){
				throw new NullPointerException();
			}
			nextState = (state + 105) % 128;
			return builderChildren;
		}
	}
}
