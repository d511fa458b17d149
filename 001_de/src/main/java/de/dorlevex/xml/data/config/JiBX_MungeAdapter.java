/*
 * Converts between java.util.ArrayList instances and runs of XML elements through the JiBX
 * runtime, with one static helper per list shape. Unmarshal helpers append to a list the caller
 * passes in, wrapping their loop in pushTrackedObject/popObject so that nested unmarshallers see
 * the list as the current object; newinstance_1_0 supplies an empty list for them. Marshal helpers
 * wrap their loop in pushObject/popObject and write each item through a marshaller. Most helpers
 * are tied to one element type by a fixed index on the context, and a marshal helper pairs with an
 * unmarshal helper by that type rather than by the number in its name: unmarshal_1_5 and
 * marshal_1_9 both handle WbinfoType, while marshal_1_5 handles TableType.
 */
package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Holds only static helpers; being abstract, it is never instantiated and serves only as a place
 * for the binding to call into.
 */
public abstract class JiBX_MungeAdapter {

  /**
   * Returns a new, empty list on every call, so each unmarshalled collection gets its own list.
   */
  public static java.util.ArrayList JiBX_X___iolapXML_config_xml_newinstance_1_0(UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    return new java.util.ArrayList();
  }

  /**
   * Reads every following child element, whatever its name, until the enclosing element ends, and
   * appends each result in document order. Entries already in the list are kept. If there are no
   * children, the list comes back unchanged.
   */
  public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_0(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    // The loop stops when an end tag is next and leaves that tag for the caller to consume.
    while(!ctx.isEnd()) {
      // unmarshalElement picks the unmarshaller from the element it finds, so mixed element types
      // can land in one list.
      array.add(ctx.unmarshalElement());
    }
    // Must balance the push above so that the context's object stack is as the caller left it.
    ctx.popObject();
    return array;
  }

  /**
   * Writes the items in list order by letting each one marshal itself; an empty list writes
   * nothing.
   */
  public static void JiBX_X___iolapXML_config_xml_marshal_1_0(java.util.ArrayList array, MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushObject(array);
    for (int i = 0, size = array.size(); i < size; i++) {
      // The size is read once before the loop, so every index up to that size is visited.
      Object obj = array.get(i);
      if (obj instanceof IMarshallable) {
        ((IMarshallable)obj).marshal(ctx);
      } else {
        // A null item fails the instanceof test, so the message says "NULL" rather than a class
        // name. Items before the failing one have already been written.
        throw new org.jibx.runtime.JiBXException("Collection item of type " + (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
      }
    }
    ctx.popObject();
  }

/**
 * Collects a consecutive run of TableType elements through the unmarshaller at index 4. For
 * example, three matching elements followed by a different one add three entries and leave the
 * fourth element for the caller.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_1(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    // isPresent only tests the current element and consumes nothing, so the loop ends at the first
    // element that does not match.
    while(ctx.getUnmarshaller(4).isPresent(ctx)) {
      de.dorlevex.xml.data.config.TableType obj;
      // Passing null makes the unmarshaller create a fresh instance for each element, as the alias
      // accessor does further down.
      obj = (de.dorlevex.xml.data.config.TableType)ctx.getUnmarshaller(4).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Same pattern as the TableType reader, for AliasType elements through unmarshaller index 3.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_2(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(3).isPresent(ctx)) {
      de.dorlevex.xml.data.config.AliasType obj;
      obj = (de.dorlevex.xml.data.config.AliasType)ctx.getUnmarshaller(3).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Same pattern, for LinkType elements through index 6.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_3(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(6).isPresent(ctx)) {
      de.dorlevex.xml.data.config.LinkType obj;
      obj = (de.dorlevex.xml.data.config.LinkType)ctx.getUnmarshaller(6).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Same pattern, for TableexpressionType elements through index 8.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_4(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(8).isPresent(ctx)) {
      de.dorlevex.xml.data.config.TableexpressionType obj;
      obj = (de.dorlevex.xml.data.config.TableexpressionType)ctx.getUnmarshaller(8).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Same pattern, for WbinfoType elements through index 28; marshal_1_9 writes them back.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_5(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(28).isPresent(ctx)) {
      de.dorlevex.xml.data.config.WbinfoType obj;
      obj = (de.dorlevex.xml.data.config.WbinfoType)ctx.getUnmarshaller(28).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Writes a list of TableType through marshaller index 4, the counterpart of unmarshal_1_1.
 * Subclasses also pass the instanceof test and use the same marshaller.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_5(java.util.ArrayList array, MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
  ctx.pushObject(array);
  for (int i = 0, size = array.size(); i < size; i++) {
    Object obj = array.get(i);
    if (obj instanceof de.dorlevex.xml.data.config.TableType) {
      de.dorlevex.xml.data.config.TableType xobj = (de.dorlevex.xml.data.config.TableType)obj;
      // The lookup takes both the index and the class name.
      ctx.getMarshaller(4, "de.dorlevex.xml.data.config.TableType").marshal(xobj, ctx);
    } else {
      // A null item or an item of any other type stops the output at that point; the earlier items
      // have already been written.
      throw new org.jibx.runtime.JiBXException("Collection item of type " + (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
    }
  }
  ctx.popObject();
}

/**
 * Writes AliasType items through marshaller index 3, the counterpart of unmarshal_1_2.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_6(java.util.ArrayList array,
    MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(array);
	for (int i = 0, size = array.size(); i < size; i++) {
		Object obj = array.get(i);
		if (obj instanceof de.dorlevex.xml.data.config.AliasType) {
			de.dorlevex.xml.data.config.AliasType xobj = (de.dorlevex.xml.data.config.AliasType) obj;
			ctx.getMarshaller(3, "de.dorlevex.xml.data.config.AliasType").marshal(xobj, ctx);
		} else {
			// A wrong item type ends the output here, with the offending class named in the
			// message.
			throw new org.jibx.runtime.JiBXException("Collection item of type "
					+ (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
		}
	}
	ctx.popObject();
}

/**
 * Writes LinkType items through marshaller index 6, the counterpart of unmarshal_1_3.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_7(java.util.ArrayList array,
    MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(array);
	for (int i = 0, size = array.size(); i < size; i++) {
		Object obj = array.get(i);

		if (obj instanceof de.dorlevex.xml.data.config.LinkType) {
			de.dorlevex.xml.data.config.LinkType xobj = (de.dorlevex.xml.data.config.LinkType) obj;

			ctx.getMarshaller(6, "de.dorlevex.xml.data.config.LinkType").marshal(xobj, ctx);
		} else {
			throw new org.jibx.runtime.JiBXException("Collection item of type "
					+ (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
		}
	}
	ctx.popObject();
}

/**
 * Writes TableexpressionType items through marshaller index 8, the counterpart of unmarshal_1_4.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_8(java.util.ArrayList array, MarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
	ctx.pushObject(array);

	for (int i = 0, size = array.size(); i < size; i++) {
		Object obj = array.get(i);

		if (obj instanceof de.dorlevex.xml.data.config.TableexpressionType) {
			de.dorlevex.xml.data.config.TableexpressionType xobj = (de.dorlevex.xml.data.config.TableexpressionType) obj;

			ctx.getMarshaller(8, "de.dorlevex.xml.data.config.TableexpressionType").marshal(xobj, ctx);
		} else {
			throw new org.jibx.runtime.JiBXException("Collection item of type "
					+ (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
		}
	}
	ctx.popObject();
}
/**
 * Writes WbinfoType items through marshaller index 28, the counterpart of unmarshal_1_5.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_9(java.util.ArrayList array, MarshallingContext ctx)
	    throws org.jibx.runtime.JiBXException {
		ctx.pushObject(array);

		for (int i = 0, size = array.size(); i < size; i++) {
			Object obj = array.get(i);

			if (obj instanceof de.dorlevex.xml.data.config.WbinfoType) {
				de.dorlevex.xml.data.config.WbinfoType xobj = (de.dorlevex.xml.data.config.WbinfoType) obj;

				ctx.getMarshaller(28, "de.dorlevex.xml.data.config.WbinfoType").marshal(xobj, ctx);
			} else {
				throw new org.jibx.runtime.JiBXException("Collection item of type "
						+ (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
			}
		}
		ctx.popObject();
	}

/**
 * Collects consecutive ColumnType elements through unmarshaller index 5; marshal_1_10 writes them
 * back.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_9(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(5).isPresent(ctx)) {
      de.dorlevex.xml.data.config.ColumnType obj;
      obj = (de.dorlevex.xml.data.config.ColumnType)ctx.getUnmarshaller(5).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Writes ColumnType items through marshaller index 5.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_10(java.util.ArrayList array, MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
  ctx.pushObject(array);
  for (int i = 0, size = array.size(); i < size; i++) {
	  Object obj = array.get(i);
    if (obj instanceof de.dorlevex.xml.data.config.ColumnType) {
      de.dorlevex.xml.data.config.ColumnType xobj = (de.dorlevex.xml.data.config.ColumnType)obj;
      ctx.getMarshaller(5, "de.dorlevex.xml.data.config.ColumnType").marshal(xobj, ctx);
    } else {
      throw new org.jibx.runtime.JiBXException("Collection item of type " + (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
    }
  }
  ctx.popObject();
}

/**
 * Collects consecutive LinkexpressionType elements through unmarshaller index 7; marshal_1_11
 * writes them back.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_10(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(7).isPresent(ctx)) {
      de.dorlevex.xml.data.config.LinkexpressionType obj;
      obj = (de.dorlevex.xml.data.config.LinkexpressionType)ctx.getUnmarshaller(7).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Writes LinkexpressionType items through marshaller index 7.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_11(java.util.ArrayList array, MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
  ctx.pushObject(array);
  for (int i = 0, size = array.size(); i < size; i++) {
	  Object obj = array.get(i);
    if (obj instanceof de.dorlevex.xml.data.config.LinkexpressionType) {
      de.dorlevex.xml.data.config.LinkexpressionType xobj = (de.dorlevex.xml.data.config.LinkexpressionType)obj;
      ctx.getMarshaller(7, "de.dorlevex.xml.data.config.LinkexpressionType").marshal(xobj, ctx);
    } else {
      throw new org.jibx.runtime.JiBXException("Collection item of type " + (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
    }
  }
  ctx.popObject();
}

/**
 * Collects consecutive GrantType elements through unmarshaller index 10; marshal_1_13 writes them
 * back.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_11(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(10).isPresent(ctx)) {
      de.dorlevex.xml.data.config.GrantType obj;
      obj = (de.dorlevex.xml.data.config.GrantType)ctx.getUnmarshaller(10).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Collects consecutive KeyType elements through unmarshaller index 11; marshal_1_14 writes them
 * back.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_12(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(11).isPresent(ctx)) {
      de.dorlevex.xml.data.config.KeyType obj;
      obj = (de.dorlevex.xml.data.config.KeyType)ctx.getUnmarshaller(11).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Writes GrantType items through marshaller index 10.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_13(java.util.ArrayList array, MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(array);
	for (int i = 0, size = array.size(); i < size; i++) {
		Object obj = array.get(i);

		if (obj instanceof de.dorlevex.xml.data.config.GrantType) {
			de.dorlevex.xml.data.config.GrantType xobj = (de.dorlevex.xml.data.config.GrantType) obj;
			ctx.getMarshaller(10, "de.dorlevex.xml.data.config.GrantType").marshal(xobj, ctx);
		} else {
			throw new org.jibx.runtime.JiBXException("Collection item of type "
					+ (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
		}
	}
	ctx.popObject();
}

/**
 * Writes KeyType items through marshaller index 11.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_14(java.util.ArrayList array, MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(array);
	for (int i = 0, size = array.size(); i < size; i++) {
		Object obj = array.get(i);

		if (obj instanceof de.dorlevex.xml.data.config.KeyType) {
			de.dorlevex.xml.data.config.KeyType xobj = (de.dorlevex.xml.data.config.KeyType) obj;
			ctx.getMarshaller(11, "de.dorlevex.xml.data.config.KeyType").marshal(xobj, ctx);
		} else {
			throw new org.jibx.runtime.JiBXException("Collection item of type "
					+ (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
		}
	}
	ctx.popObject();
}

/**
 * Collects consecutive SqlfactType elements through unmarshaller index 21; marshal_1_17 writes
 * them back.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_15(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(21).isPresent(ctx)) {
      de.dorlevex.xml.data.config.SqlfactType obj;
      obj = (de.dorlevex.xml.data.config.SqlfactType)ctx.getUnmarshaller(21).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Collects consecutive SqldimensionType elements through unmarshaller index 22; marshal_1_18
 * writes them back.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_16(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(22).isPresent(ctx)) {
      de.dorlevex.xml.data.config.SqldimensionType obj;
      obj = (de.dorlevex.xml.data.config.SqldimensionType)ctx.getUnmarshaller(22).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Collects consecutive StoreType elements through unmarshaller index 23; marshal_1_19 writes them
 * back.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_17(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(23).isPresent(ctx)) {
      de.dorlevex.xml.data.config.StoreType obj;
      obj = (de.dorlevex.xml.data.config.StoreType)ctx.getUnmarshaller(23).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Writes SqlfactType items through marshaller index 21.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_17(java.util.ArrayList array, MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(array);
	for (int i = 0, size = array.size(); i < size; i++) {
		Object obj = array.get(i);

		if (obj instanceof de.dorlevex.xml.data.config.SqlfactType) {
			de.dorlevex.xml.data.config.SqlfactType xobj = (de.dorlevex.xml.data.config.SqlfactType) obj;
			ctx.getMarshaller(21, "de.dorlevex.xml.data.config.SqlfactType").marshal(xobj, ctx);
		} else {
			throw new org.jibx.runtime.JiBXException("Collection item of type "
					+ (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
		}
	}
	ctx.popObject();
}

/**
 * Writes SqldimensionType items through marshaller index 22.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_18(java.util.ArrayList array, MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(array);
	for (int i = 0, size = array.size(); i < size; i++) {
		Object obj = array.get(i);

		if (obj instanceof de.dorlevex.xml.data.config.SqldimensionType) {
			de.dorlevex.xml.data.config.SqldimensionType xobj = (de.dorlevex.xml.data.config.SqldimensionType) obj;
			ctx.getMarshaller(22, "de.dorlevex.xml.data.config.SqldimensionType").marshal(xobj, ctx);
		} else {
			throw new org.jibx.runtime.JiBXException("Collection item of type "
					+ (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
		}
	}
	ctx.popObject();
}

/**
 * Writes StoreType items through marshaller index 23.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_19(java.util.ArrayList array, MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(array);
	for (int i = 0, size = array.size(); i < size; i++) {
		Object obj = array.get(i);

		if (obj instanceof de.dorlevex.xml.data.config.StoreType) {
			de.dorlevex.xml.data.config.StoreType xobj = (de.dorlevex.xml.data.config.StoreType) obj;
			ctx.getMarshaller(23, "de.dorlevex.xml.data.config.StoreType").marshal(xobj, ctx);
		} else {
			throw new org.jibx.runtime.JiBXException("Collection item of type "
					+ (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
		}
	}
	ctx.popObject();
}

/**
 * Collects consecutive StoredimensionType elements through unmarshaller index 24; marshal_1_21
 * writes them back.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_20(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(24).isPresent(ctx)) {
      de.dorlevex.xml.data.config.StoredimensionType obj;
      obj = (de.dorlevex.xml.data.config.StoredimensionType)ctx.getUnmarshaller(24).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Collects consecutive StorefactType elements through unmarshaller index 25; marshal_1_20 writes
 * them back.
 */
public static java.util.ArrayList JiBX_X___iolapXML_config_xml_unmarshal_1_19(java.util.ArrayList array, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(array);
    while(ctx.getUnmarshaller(25).isPresent(ctx)) {
      de.dorlevex.xml.data.config.StorefactType obj;
      obj = (de.dorlevex.xml.data.config.StorefactType)ctx.getUnmarshaller(25).unmarshal(null, ctx);
      array.add(obj);
    }
    ctx.popObject();
    return array;
}

/**
 * Writes StorefactType items through marshaller index 25.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_20(java.util.ArrayList array, MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(array);
	for (int i = 0, size = array.size(); i < size; i++) {
		Object obj = array.get(i);

		if (obj instanceof de.dorlevex.xml.data.config.StorefactType) {
			de.dorlevex.xml.data.config.StorefactType xobj = (de.dorlevex.xml.data.config.StorefactType) obj;
			ctx.getMarshaller(25, "de.dorlevex.xml.data.config.StorefactType").marshal(xobj, ctx);
		} else {
			throw new org.jibx.runtime.JiBXException("Collection item of type "
					+ (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
		}
	}
	ctx.popObject();
}

/**
 * Writes StoredimensionType items through marshaller index 24.
 */
public static void JiBX_X___iolapXML_config_xml_marshal_1_21(java.util.ArrayList array, MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(array);
	for (int i = 0, size = array.size(); i < size; i++) {
		Object obj = array.get(i);

		if (obj instanceof de.dorlevex.xml.data.config.StoredimensionType) {
			de.dorlevex.xml.data.config.StoredimensionType xobj = (de.dorlevex.xml.data.config.StoredimensionType) obj;
			ctx.getMarshaller(24, "de.dorlevex.xml.data.config.StoredimensionType").marshal(xobj, ctx);
		} else {
			throw new org.jibx.runtime.JiBXException("Collection item of type "
					+ (obj == null ? "NULL" : obj.getClass().getName()) + " has no binding defined");
		}
	}
	ctx.popObject();
}

}
