package cloud.garletra.akash.impl.uri;

public record QueryParam(String name, String value) {

    /**
     * A null value produces the text name=null, so callers check hasValue first.
     */
    String escaped(){
        return name()+"="+value();
    }

    boolean hasValue(){
        return value()!=null;
    }
}
