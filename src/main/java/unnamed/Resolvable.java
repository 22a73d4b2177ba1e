/*
 * Lets an object finish its setup with Jackson's deserialization context and report failure as a
 * JsonMappingException.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;

public interface Resolvable {
  public void resolve(DeserializationContext ctxt) throws JsonMappingException;
}
