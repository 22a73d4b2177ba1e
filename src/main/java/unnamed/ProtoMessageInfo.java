/*
 * Describes a protobuf message type: wire-format flag, default instance and syntax.
 */
package unnamed;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtoSyntax;

public interface ProtoMessageInfo {
  boolean isMessageSetWireFormat();

  MessageLite getDefaultInstance();

  ProtoSyntax getSyntax();
}
