/*
 * Static helpers that read and write the ArrayList fields of the result binding. Some lists are
 * untyped, with items of any bound element; others are typed lists of RselectType, StyleType,
 * ColumnInfoType, RattributeType, RselectoptionType, SeriesType and ValueType. Each unmarshal
 * helper pushes the list onto the context's object stack, adds consecutive child elements until
 * the next one is not accepted, then pops. Each marshal helper pushes the list, writes every item
 * in order, then pops. Push and pop must stay paired so the context stack is balanced for the
 * enclosing element's code.
 */
package de.dorlevex.xml.data.result;

/**
 * Static helpers for marshalling and unmarshalling the collections used by the
 * result binding.
 */
public abstract class JiBX_MungeAdapter extends Object
{
    //
    // Static methods for unmarshalling untyped collections.
    //
    
    public static java.util.ArrayList JiBX_X___iolapXML_result_xml_newinstance_1_0
        (org.jibx.runtime.impl.UnmarshallingContext ictx) throws 
        org.jibx.runtime.JiBXException {
        
        // Each call yields a new empty list, so separate parent elements never share one
        // collection.
        return new java.util.ArrayList();
    }
    
    
    public static java.util.ArrayList JiBX_X___iolapXML_result_xml_unmarshal_1_0
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.UnmarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        // The list is pushed as a tracked object while its children are read, and it must be
        // popped before returning so the stack matches what the caller left.
        ictx.pushTrackedObject(obj);
        // The loop stops only at the end of the enclosing element's content, so every remaining
        // child element is taken, whatever its name; a parent with no children yields an empty
        // list.
        while (!ictx.isEnd()) {
            obj.add(ictx.unmarshalElement());
        }
        ictx.popObject();
        return obj;
    }
    
    
    //
    // Static methods for marshalling untyped collections.
    //
    
    public static void JiBX_X___iolapXML_result_xml_marshal_1_0
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.MarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushObject(obj);
        // Size is read once and items are written in list order, so a list of two bound objects
        // becomes two sibling elements in the same order.
        for (int i = 0, n = obj.size(); i < n; i++) {
            Object item = obj.get(i);
            // Each item must be able to write itself; a null item also fails this test, and the
            // message then says "NULL" instead of a class name. Writing stops at the first bad
            // item, and elements already written for earlier items stay in the output.
            if (!(item instanceof org.jibx.runtime.IMarshallable)) {
                throw new org.jibx.runtime.JiBXException("Collection item " +
                    "of type " + (item==null ? "NULL" : item.getClass().getName()) +
                    " has no binding defined");
            }
            ((org.jibx.runtime.IMarshallable)item).marshal(ictx);
        }
        ictx.popObject();
    }
    
    
    //
    // Static methods for unmarshalling 'RselectType' collections.
    //
    
    public static java.util.ArrayList JiBX_X___iolapXML_result_xml_unmarshal_1_1
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.UnmarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushTrackedObject(obj);
        // Index 3 selects the RselectType accessor from the factory's unmarshaller table, so the
        // loop takes a run of consecutive matching children and leaves the first other element for
        // the caller. Passing null to unmarshal makes each element produce a new object.
        while (ictx.getUnmarshaller(3).isPresent(ictx)) {
            obj.add((de.dorlevex.xml.data.result.RselectType)ictx.getUnmarshaller(3).unmarshal(null, ictx));
        }
        ictx.popObject();
        return obj;
    }
    
    
    //
    // Static methods for marshalling 'RselectType' collections.
    //
    
    public static void JiBX_X___iolapXML_result_xml_marshal_1_1
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.MarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushObject(obj);
        for (int i = 0, n = obj.size(); i < n; i++) {
            Object item = obj.get(i);
            // Null entries and objects of other classes are rejected here before any marshaller
            // lookup.
            if (!(item instanceof de.dorlevex.xml.data.result.RselectType)) {
                throw new org.jibx.runtime.JiBXException("Collection item " +
                    "of type " + (item==null ? "NULL" : item.getClass().getName()) +
                    " has no binding defined");
            }
            de.dorlevex.xml.data.result.RselectType mitem =
                (de.dorlevex.xml.data.result.RselectType)item;
            // Index 3 and the class name resolve to the same accessor that the reading loop above
            // uses, so what is written here can be read back by it.
            ictx.getMarshaller(3, "de.dorlevex.xml.data.result.RselectType").marshal(mitem, ictx);
        }
        ictx.popObject();
    }
    
    
    //
    // Static methods for unmarshalling 'StyleType' collections.
    //
    
    public static java.util.ArrayList JiBX_X___iolapXML_result_xml_unmarshal_1_2
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.UnmarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushTrackedObject(obj);
        // Index 6 is the StyleType accessor in the factory table; the run-collecting behaviour is
        // the same as the RselectType loop.
        while (ictx.getUnmarshaller(6).isPresent(ictx)) {
            obj.add((de.dorlevex.xml.data.result.StyleType)ictx.getUnmarshaller(6).unmarshal(null, ictx));
        }
        ictx.popObject();
        return obj;
    }
    
    
    //
    // Static methods for unmarshalling 'ColumnInfoType' collections.
    //
    
    public static java.util.ArrayList JiBX_X___iolapXML_result_xml_unmarshal_1_3
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.UnmarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushTrackedObject(obj);
        // Index 10 is the ColumnInfoType accessor, whose isPresent accepts only "column-info"
        // elements, so the run ends at the first other sibling.
        while (ictx.getUnmarshaller(10).isPresent(ictx)) {
            obj.add((de.dorlevex.xml.data.result.ColumnInfoType)ictx.getUnmarshaller(10).unmarshal(null, ictx));
        }
        ictx.popObject();
        return obj;
    }
    
    
    //
    // Static methods for unmarshalling 'RattributeType' collections.
    //
    
    public static java.util.ArrayList JiBX_X___iolapXML_result_xml_unmarshal_1_5
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.UnmarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushTrackedObject(obj);
        // Index 8 is the RattributeType accessor; the run ends at the first other sibling, such
        // as the options that follow a select's attributes.
        while (ictx.getUnmarshaller(8).isPresent(ictx)) {
            obj.add((de.dorlevex.xml.data.result.RattributeType)ictx.getUnmarshaller(8).unmarshal(null, ictx));
        }
        ictx.popObject();
        return obj;
    }
    
    
    //
    // Static methods for unmarshalling 'RselectoptionType' collections.
    //
    
    public static java.util.ArrayList JiBX_X___iolapXML_result_xml_unmarshal_1_7
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.UnmarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushTrackedObject(obj);
        // Index 4 is the RselectoptionType accessor.
        while (ictx.getUnmarshaller(4).isPresent(ictx)) {
            obj.add((de.dorlevex.xml.data.result.RselectoptionType)ictx.getUnmarshaller(4).unmarshal(null, ictx));
        }
        ictx.popObject();
        return obj;
    }
    
    
    //
    // Static methods for unmarshalling 'SeriesType' collections.
    //
    
    public static java.util.ArrayList JiBX_X___iolapXML_result_xml_unmarshal_1_4
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.UnmarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushTrackedObject(obj);
        // Index 11 is the SeriesType accessor in the factory table; consecutive matching children
        // are collected, each into a new object.
        while (ictx.getUnmarshaller(11).isPresent(ictx)) {
            obj.add((de.dorlevex.xml.data.result.SeriesType)ictx.getUnmarshaller(11).unmarshal(null, ictx));
        }
        ictx.popObject();
        return obj;
    }
    
    
    //
    // Static methods for marshalling 'StyleType' collections.
    //
    
    public static void JiBX_X___iolapXML_result_xml_marshal_1_4
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.MarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushObject(obj);
        for (int i = 0, n = obj.size(); i < n; i++) {
            Object item = obj.get(i);
            // Only StyleType items pass; the failure message reports the class of the first item
            // that does not.
            if (!(item instanceof de.dorlevex.xml.data.result.StyleType)) {
                throw new org.jibx.runtime.JiBXException("Collection item " +
                    "of type " + (item==null ? "NULL" : item.getClass().getName()) +
                    " has no binding defined");
            }
            de.dorlevex.xml.data.result.StyleType mitem =
                (de.dorlevex.xml.data.result.StyleType)item;
            // Index 6 matches the StyleType accessor used by the StyleType reading loop, keeping
            // written and read forms consistent.
            ictx.getMarshaller(6, "de.dorlevex.xml.data.result.StyleType").marshal(mitem, ictx);
        }
        ictx.popObject();
    }
    
    
    //
    // Static methods for marshalling 'ColumnInfoType' collections.
    //
    
    public static void JiBX_X___iolapXML_result_xml_marshal_1_5
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.MarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushObject(obj);
        for (int i = 0, n = obj.size(); i < n; i++) {
            Object item = obj.get(i);
            if (!(item instanceof de.dorlevex.xml.data.result.ColumnInfoType)) {
                throw new org.jibx.runtime.JiBXException("Collection item " +
                    "of type " + (item==null ? "NULL" : item.getClass().getName()) +
                    " has no binding defined");
            }
            de.dorlevex.xml.data.result.ColumnInfoType mitem =
                (de.dorlevex.xml.data.result.ColumnInfoType)item;
            // Index 10 resolves to the ColumnInfoType accessor, which writes each item as an empty
            // column-info element with attributes.
            ictx.getMarshaller(10, "de.dorlevex.xml.data.result.ColumnInfoType").marshal(mitem, ictx);
        }
        ictx.popObject();
    }
    
    
    //
    // Static methods for marshalling 'SeriesType' collections.
    //
    
    public static void JiBX_X___iolapXML_result_xml_marshal_1_6
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.MarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushObject(obj);
        for (int i = 0, n = obj.size(); i < n; i++) {
            Object item = obj.get(i);
            if (!(item instanceof de.dorlevex.xml.data.result.SeriesType)) {
                throw new org.jibx.runtime.JiBXException("Collection item " +
                    "of type " + (item==null ? "NULL" : item.getClass().getName()) +
                    " has no binding defined");
            }
            de.dorlevex.xml.data.result.SeriesType mitem =
                (de.dorlevex.xml.data.result.SeriesType)item;
            // Index 11 resolves to the SeriesType accessor, the same one the SeriesType reading
            // loop uses.
            ictx.getMarshaller(11, "de.dorlevex.xml.data.result.SeriesType").marshal(mitem, ictx);
        }
        ictx.popObject();
    }
    
    
    //
    // Static methods for unmarshalling 'ValueType' collections.
    //
    
    public static java.util.ArrayList JiBX_X___iolapXML_result_xml_unmarshal_1_6
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.UnmarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushTrackedObject(obj);
        // Index 12 is the ValueType accessor; the loop ends at the first sibling it does not
        // accept or at the end of the content.
        while (ictx.getUnmarshaller(12).isPresent(ictx)) {
            obj.add((de.dorlevex.xml.data.result.ValueType)ictx.getUnmarshaller(12).unmarshal(null, ictx));
        }
        ictx.popObject();
        return obj;
    }
    
    
    //
    // Static methods for marshalling 'ValueType' collections.
    //
    
    public static void JiBX_X___iolapXML_result_xml_marshal_1_7
        (java.util.ArrayList obj,
        org.jibx.runtime.impl.MarshallingContext ictx) throws
        org.jibx.runtime.JiBXException {
        
        ictx.pushObject(obj);
        for (int i = 0, n = obj.size(); i < n; i++) {
            Object item = obj.get(i);
            if (!(item instanceof de.dorlevex.xml.data.result.ValueType)) {
                throw new org.jibx.runtime.JiBXException("Collection item " +
                    "of type " + (item==null ? "NULL" : item.getClass().getName()) +
                    " has no binding defined");
            }
            de.dorlevex.xml.data.result.ValueType mitem =
                (de.dorlevex.xml.data.result.ValueType)item;
            // Index 12 resolves to the ValueType accessor, matching the reader above so the list
            // round-trips.
            ictx.getMarshaller(12, "de.dorlevex.xml.data.result.ValueType").marshal(mitem, ictx);
        }
        ictx.popObject();
    }
}
