/*
 * Wraps one JSON value (an object, array, number or string) and keeps a type tag beside it. Values
 * come in through the constructors, setJson or the setValue overloads; null, unsupported or
 * unparseable input leaves the node NONE instead of throwing. A path lookup is parsed by JPath
 * into key and index steps, walked by getChildByPathes, and any failure there becomes an empty
 * NONE node. Typed getters fall back to a caller default, and the numeric getters also parse
 * string values.
 */
package com.valrorio.app.lib.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JNode {

    public JNode(){
        super();

        setNone();
    }

    public JNode(String jsonString){
        super();

        setJson(jsonString);
    }

    public JNode getChild(String jPath){
        return getChildByPath(jPath);
    }

    /**
     * A non-array node, an index out of range, or an element that is none of the four handled
     * kinds all give a NONE node; no exception escapes.
     */
    public JNode getChild(int idx){
        JNode jNode = new JNode();
        try {
            if (isArray()) {
                JSONArray array = (JSONArray) node;
                Object object = array.get(idx);

                jNode.setObjectValue(object);
            }
        }catch(Exception e){
            // nothing
        }

        return jNode;
    }

    /**
     * Each setValue overload sets node and type together; a null argument resets to NONE instead
     * of storing null under a non-NONE tag.
     */
    public void setValue(Number value){
        if(value != null){
            node = value;
            type = JType.NUMBER;
        }else{
            setNone();
        }
    }

    public void setValue(String value){
        if(value != null){
            node = value;
            type = JType.STRING;
        }else{
            setNone();
        }
    }

    public void setValue(JSONObject value){
        if(value != null){
            node = value;
            type = JType.OBJECT;
        }else{
            setNone();
        }
    }

    public void setValue(JSONArray value){
        if(value != null){
            node = value;
            type = JType.ARRAY;
        }else{
            setNone();
        }
    }

    public void setNone(){
        node = null;
        type = JType.NONE;
    }

    /**
     * Booleans and JSONObject.NULL match none of the four branches, so a JSON true, false or null
     * is read as NONE.
     */
    public void setObjectValue(Object value){
        if(value != null){
            if(value instanceof Number){
                setValue((Number)value);
            }else if(value instanceof String){
                setValue((String)value);
            }else if(value instanceof JSONObject){
                setValue((JSONObject)value);
            }else if(value instanceof JSONArray) {
                setValue((JSONArray)value);
            }else{
                setNone();
            }
        }else{
            setNone();
        }
    }

    /**
     * Only text that starts with { or [ after trimming is parsed; a bare value such as 42 or "x"
     * is not parsed and leaves the node NONE, as does malformed JSON.
     */
    public void setJson(String jsonString){
        boolean isParse = false;

        if(jsonString != null) {
            jsonString = jsonString.trim();
            try {
                if (jsonString.startsWith("{")) {
                    JSONObject object = new JSONObject(jsonString);
                    setValue(object);

                    isParse = true;

                } else if (jsonString.startsWith("[")) {
                    JSONArray array = new JSONArray(jsonString);
                    setValue(array);

                    isParse = true;
                }
            } catch (Exception e) {
                // json解析错误
                e.printStackTrace();
            }
        }

        // isParse stays false for null input, for other leading characters and when parsing threw,
        // so each of these ends in NONE and drops any earlier value.
        if(!isParse){
            setNone();
        }
    }

    /**
     * Each kind check also tests the held object's class, so a tag that does not match the value
     * reads as not that kind.
     */
    public boolean isObject(){
        return (type == JType.OBJECT) && (node != null) && (node instanceof JSONObject);
    }

    public boolean isArray(){
        return (type == JType.ARRAY) && (node != null) && (node instanceof JSONArray);
    }

    public boolean isNumber(){
        return (type == JType.NUMBER) && (node != null) && (node instanceof Number);
    }

    public boolean isString(){
        return (type == JType.STRING) && (node != null) && (node instanceof String);
    }

    /**
     * A null value counts as none even when the tag says otherwise.
     */
    public boolean isNone(){
        return (type == JType.NONE) || (node == null);
    }

    /**
     * The long is narrowed by a plain cast, so values outside the int range wrap instead of
     * clamping; 4294967297 becomes 1.
     */
    public int getInt(){
        return (int)getLong(0L);
    }

    public int getInt(int def){
        return (int)getLong((long)def);
    }

    public long getLong(){
        return getLong(0L);
    }

    /**
     * A number is truncated by longValue, so 3.9 gives 3; a string goes through Long.valueOf, so
     * "3.9" fails and def is returned; objects, arrays and NONE also return def.
     */
    public long getLong(long def){
        long result = def;
        if(isNumber()){
            try {
                Number number = (Number)node;
                result = number.longValue();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else if(isString()){
            try {
                result = Long.valueOf(getString());
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public float getFloat(){
        return (float)getDouble(0.0);
    }

    public float getFloat(float def){
        return (float)getDouble((double)def);
    }

    public double getDouble(){
        return getDouble(0.0);
    }

    /**
     * Strings are parsed with Double.valueOf, so "1.5" gives 1.5, while unparseable text, objects,
     * arrays and NONE return def.
     */
    public double getDouble(double def){
        double result = def;
        if(isNumber()){
            try {
                Number number = (Number)node;
                result = number.doubleValue();
            }catch (Exception e) {
                e.printStackTrace();
            }

        }else if(isString()){
            try {
                result = Double.valueOf(getString());
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public String getString(){
        return getString("");
    }

    /**
     * A string is returned as is; a number, object or array is rendered by its own toString, so an
     * object comes back as JSON text; only a null value returns def.
     */
    public String getString(String def){
        String result = def;
        if(isString()){
            try {
                result = (String)node;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else if(node != null){
            result = node.toString();
        }

        return result;
    }

    public JSONObject getObject(){
        JSONObject result = null;

        if(isObject()){
            try {
                result = (JSONObject)node;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public JSONArray getArray(){
        JSONArray result = null;

        if(isArray()){
            try {
                result = (JSONArray)node;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Only objects and arrays are serialized; a number or string gives an empty string, unlike
     * getString.
     */
    public String getJsonString(){
        String result = "";
        if(isObject()){
            result = getObject().toString();
        }else if(isArray()){
            result = getArray().toString();
        }

        return result;
    }

    /**
     * Counts array elements only; an object with keys still reports 0.
     */
    public int length(){
        JSONArray array = getArray();
        return array != null ? array.length() : 0;
    }

    /**
     * Builds a new list each call, empty for anything but an object, in the order the JSONObject
     * iterator gives.
     */
    public List<String> getKeys(){
        List<String> keys = new ArrayList<String>();

        if(isObject()){
            JSONObject object = (JSONObject)node;
            Iterator<String> iterator = object.keys();
            while(iterator.hasNext()){
                String name = iterator.next();
                keys.add(name);
            }
        }

        return keys;
    }

    // 是否存在指定路径的子节点
    public boolean contains(String jPath){
        // getChild never returns null, so this is true exactly when the path resolves to a number,
        // string, object or array.
        JNode child = getChild(jPath);
        return (child != null) && !child.isNone();
    }

    /**
     * @description:按照jPath的字符串表述获取值
     * @param jPath: jPath字符串路径
     * @return 查询结果的JNode对象，没有值的话，返回一个none的JNode对象
     */
    public JNode getChildByPath(String jPath){
        JNode result;

        // Parse errors, missing keys, wrong container kinds and out-of-range indexes all surface
        // as exceptions and end here as a NONE node.
        try {
            JPath jdjPath = new JPath(jPath);

            result = getChildByPath(jdjPath);
            if(result == null){
                result = new JNode();
            }
        }catch(Exception e){
            result = new JNode();
        }

        return result;
    }

    public JNode getChildByPath(JPath jPath) throws Exception {
        List<JPath.JPathNode> jPathNodeList = jPath.getAllNodes();
        return getChildByPathes(jPathNodeList);
    }

    /**
     * @description: 按照jPath模型格式获取对象值的方法
     * @param pathNodeList : jPath的路径模型
     * @return 抛出NullPointerException -> 当前节点为null，或传入参数为null或长度为0
     *          抛出异常 -> 需要解析为object的时候，实际对象不是object
     *                     需要解析为array的时候，实际对象不是array
     *          正确返回 -> 取值
     */
    public JNode getChildByPathes(List<JPath.JPathNode> pathNodeList) throws Exception {
        // A NONE root or an empty path is rejected, so an empty path string, which JPath turns
        // into no steps, resolves to NONE rather than to this node.
        if(node == null || pathNodeList == null || pathNodeList.isEmpty()){
            throw new NullPointerException("json object or path is null.");
        }

        JSONObject jsonObject;
        JSONArray jsonArray;

        // Example: path a.b[1] on {"a":{"b":[10,20]}} steps to the inner object, then to the
        // array, then to 20, giving a number node.
        Object currObject = node;

        Iterator<JPath.JPathNode> iterator = pathNodeList.iterator();
        while(iterator.hasNext()){
            // The loop variable shadows the field node; only currObject advances along the path.
            JPath.JPathNode node = iterator.next();

            // 按照提供的path去extract对象
            if(node.type == JPath.JPathNodeType.OBJECT){

                // 判断下当前对象是不是object类型，不是的话不能解析
                if(currObject instanceof JSONObject){
                    jsonObject = (JSONObject)currObject;

                    // JSONObject.get throws when the key is absent, which ends the walk.
                    currObject = jsonObject.get(node.name);
                }else{
                    throw new Exception("error path");
                }
            }else if(node.type == JPath.JPathNodeType.ARRAY){

                // 判断下当前对象是不是array类型，不是的话不能解析
                if(currObject instanceof JSONArray){
                    jsonArray = (JSONArray)currObject;

                    // JSONArray.get throws for an index outside the array.
                    currObject = jsonArray.get(node.idx);
                }else{
                    throw new Exception("error path");
                }
            }
        }

        JNode result = new JNode();
        // The last value goes through setObjectValue, so a boolean at the end of a path yields
        // NONE.
        result.setObjectValue(currObject);

        return result;
    }

    @Override
    public String toString(){
        String result = "<none>";
        if(type != JType.NONE){
            if (node != null) {
                result = node.toString();
            }else{
                result = super.toString();
            }
        }

        return result;
    }

    public enum JType{
        OBJECT, ARRAY, NUMBER, STRING, NONE
    }

    /**
     * node and type are meant to change together; the kind checks test both, so code that writes
     * them directly must keep them matched.
     */
    protected Object node;
    protected JType type;
}
