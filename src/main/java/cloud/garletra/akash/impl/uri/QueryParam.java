/*
 * Builds a URL query string from name/value pairs, joining each pair as name=value.
 */
package cloud.garletra.akash.impl.uri;

import io.vavr.collection.List;

public record QueryParam(String name, String value) {

    String escaped(){
        return name()+"="+value();
    }

    boolean hasValue(){
        return value()!=null;
    }

    /**
     * Pairs with a null value are dropped. For example, a=1, b=null, c=2 gives ?a=1&c=2, and an
     * empty or all-null list gives just ?.
     */
    public static String query(List<QueryParam> params) {
        return params.filter(QueryParam::hasValue).map(QueryParam::escaped).mkString("?", "&", "");
    }
}
