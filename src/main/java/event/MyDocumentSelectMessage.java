package event;

/**
 * Event posted under the tag "my_document_select_status" by the document module of the doc-manager
 * package; this app has no such module, so nothing posts it.
 */
public class MyDocumentSelectMessage {
}
