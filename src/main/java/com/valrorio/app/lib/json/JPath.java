/*
 * Parses a path such as a.b[2].c into a list of steps, each a key into an object or an index into
 * an array, for JNode lookups. parse feeds one character at a time to a small state machine; the
 * step methods grow the current segment in a shared builder, emit a step when a separator closes
 * it, and stepOver emits a final key. A backslash makes the next character literal, so keys may
 * hold dots or brackets. Malformed paths throw with a message naming the problem.
 */
package com.valrorio.app.lib.json;

import java.util.ArrayList;
import java.util.List;

public class JPath {

	public JPath(){
		super();
	}

	public JPath(String jPath) throws Exception {
		super();

		parse(jPath);
	}

	public List<JPathNode> getAllNodes(){
		return allNodeList;
	}

	public void parse(String jPath) throws Exception {
		// Clearing the step list and resetting the state lets one JPath be parsed again.
		allNodeList.clear();

		toNone();

		if(jPath != null){
			// Marks that the previous character was an unescaped backslash; it is reset after the
			// next character, so a doubled backslash yields one literal backslash.
			boolean isChangeMean = false;

			int length = jPath.length();
			for(int i = 0;i < length;i++){
				char c = jPath.charAt(i);

				// 转义符
				if((c == '\\') && (!isChangeMean)){
					isChangeMean = true;
					continue;
				}

				// Example a[0].b: a is collected, [ stores key a and enters IN_ARRAY, 0 is
				// collected, ] stores index 0 and enters ARRAY_OVER, the dot returns to IN_OBJECT,
				// b is collected, and stepOver stores key b.
				boolean isNormal = isNormalChar(c, isChangeMean);
				switch (currStatus) {
				case NONE:
					stepNone(c, isNormal);
					break;
				case IN_OBJECT:
					stepObject(c, isNormal);
					break;
				case IN_ARRAY:
					stepArray(c, isNormal);
					break;
				case ARRAY_OVER:
					stepArrayOver(c, isNormal);
					break;
				default:
					break;
				}

				isChangeMean = false;
			}
		}

		// 扫描结束后的收尾工作
		stepOver();
	}

	@Override
	public String toString(){
		// Keys are joined by dots except before the first, indexes go in brackets; escapes are not
		// written back, so a key given as a\.b prints as a.b.
		String result;

		if((allNodeList != null) && !allNodeList.isEmpty()){
			boolean isFirst = true;
			StringBuilder builder = new StringBuilder();

			for (JPathNode node : allNodeList) {
				if(node.type == JPathNodeType.OBJECT){
					if(!isFirst){
						builder.append(".");
					}
					builder.append(node.toString());
				}else if(node.type == JPathNodeType.ARRAY){
					builder.append("[");
					builder.append(node.toString());
					builder.append("]");
				}

				isFirst = false;
			}

			result = builder.toString();
		}else{
			result = "<none>";
		}

		return result;
	}

	protected void toNone(){
		currStatus = JNodeStatus.NONE;
	}

	protected void toObject(){
		currStatus = JNodeStatus.IN_OBJECT;
	}

	protected void toArray(){
		currStatus = JNodeStatus.IN_ARRAY;
	}

	protected void toArrayOver(){
		currStatus = JNodeStatus.ARRAY_OVER;
	}

	/**
	 * A path may begin with a key or with [ for a root array; a leading dot or ] throws.
	 */
	protected void stepNone(char c, boolean isNormal) throws Exception {
		if(isNormal){
			saveCurrChar(c);
			toObject();
			// 起始点为正常字符
		}else{
			if(c == '['){
				// 起始点为array
				toArray();
			}else if(c == '.'){
				// 起始点不能为.
				throw new Exception("start with .");
			}else{
				throw new Exception("error char in start: " + c);
			}
		}
	}

	/**
	 * A dot or [ closes the key; in a..b or a.[0] nothing was collected, so saving the key throws.
	 */
	protected void stepObject(char c, boolean isNormal) throws Exception {
		if(isNormal){
			saveCurrChar(c);
			// 继续在object扫描
		}else{
			if((c == '.') || (c == '[')){
				String objString = getSectionString();
				saveStringToObjectNode(objString);
				clearSectionString();

				if(c == '.'){
					// 换了一个object
					toObject();
				}else if(c == '['){
					// 开始了一个array
					toArray();
				}

			}else{
				throw new Exception("error char in object: " + c);
			}
		}
	}

	/**
	 * Any non-separator character is collected, so [x] is accepted until ] and then fails the
	 * integer parse.
	 */
	protected void stepArray(char c, boolean isNormal) throws Exception {
		if(isNormal){
			saveCurrChar(c);
			// 继续在array中扫描
		}else{
			// ]印证array结束
			if(c == ']'){
				String arrIdxString = getSectionString();
				saveStringToArrayNode(arrIdxString);
				clearSectionString();

				// 进入array结束状态，之后只能接.或[
				// 如 [0].test 或者 [0][1]
				toArrayOver();
			}else if(c == '.'){
				// array的index不能有“.”
				throw new Exception("array idx contains .");
			}else{
				throw new Exception("error char in array: " + c);
			}
		}
	}

	/**
	 * After ] only a dot or [ may follow, which allows forms such as [0].a and [0][1].
	 */
	protected void stepArrayOver(char c, boolean isNormal) throws Exception {
		if(isNormal){
			// array结束后，不能出现正常字符
			throw new Exception("error char in array over: " + c);
		}else{
			if(c == '.'){
				toObject();
			}else if(c == '['){
				toArray();
			}else{
				throw new Exception("error char in array over: " + c);
			}
		}
	}

	/**
	 * Only an open key needs closing; a path ending in an unclosed [ leaves the partial index
	 * unsaved, and one ending in a trailing dot throws because the key is empty.
	 */
	protected void stepOver() throws Exception {
		if(currStatus == JNodeStatus.IN_OBJECT){
			String objString = getSectionString();
			saveStringToObjectNode(objString);
			clearSectionString();
		}
	}

	protected void saveCurrChar(char c){
		if(builder == null){
			builder = new StringBuilder();
		}

		builder.append(c);
	}

	/**
	 * Returns null when nothing was collected since the last clear, and both save methods throw on
	 * null.
	 */
	protected String getSectionString(){
		return (builder != null) ? builder.toString() : null;
	}

	/**
	 * Dropping the builder instead of emptying it is what makes the next getSectionString report
	 * null for an empty segment such as [].
	 */
	protected void clearSectionString(){
		if(builder != null){
			builder = null;
		}
	}

	protected boolean isNormalChar(char c, boolean isChangeMean) {
		// An escaped character is normal, so an escaped dot becomes part of a key instead of a
		// separator.
		return (isChangeMean) || ((c != '[') && (c != ']') && (c != '.'));
	}

	protected void saveStringToObjectNode(String objString)
		throws Exception
	{
		if(objString == null){
			throw new Exception("save obj str is null");
		}else{
			if(objString.isEmpty()){
				throw new Exception("save obj str is \"\"");
			}else{
				JPathNode newNode = new JPathNode();
				newNode.type = JPathNodeType.OBJECT;
				newNode.name = objString;

				allNodeList.add(newNode);
			}
		}

	}

	protected void saveStringToArrayNode(String arrIdxString)
		throws Exception
	{
		if(arrIdxString == null){
			throw new Exception("save array idx str is null");
		}else{
			try{
				// Integer.parseInt accepts a sign, so [+3] and [-1] pass here, while overflow such
				// as [99999999999] is reported as not a number.
				int idx = Integer.parseInt(arrIdxString);
				JPathNode newNode = new JPathNode();
				newNode.type = JPathNodeType.ARRAY;
				newNode.idx = idx;

				allNodeList.add(newNode);
			}catch(Exception e){
				throw new Exception("save array idx str is not number: " + arrIdxString);
			}
		}
	}

	protected enum JNodeStatus{
		NONE, IN_OBJECT, IN_ARRAY, ARRAY_OVER;
	}

	public enum JPathNodeType{
		OBJECT, ARRAY;
	}

	/**
	 * Uses name for key steps and idx for index steps, selected by type; as an inner class each
	 * instance is tied to the JPath that made it.
	 */
	public class JPathNode {
		public JPathNodeType type;
		public String name;
		public int idx;

		@Override
		public String toString(){
			String result = "<none>";
			if(type == JPathNodeType.OBJECT){
				result = this.name;
			}else if(type == JPathNodeType.ARRAY){
				result = Integer.valueOf(this.idx).toString();
			}

			return result;
		}
	}

	/**
	 * getAllNodes returns this same list, so a later parse changes a list already handed out.
	 */
	protected List<JPathNode> allNodeList = new ArrayList<JPathNode>();
	/**
	 * Holds the segment being read; it is null between segments.
	 */
	protected StringBuilder builder;
	protected JNodeStatus currStatus;
}
