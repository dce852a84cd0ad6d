package event;

/**
 * Event posted under the tag "create_pdf_to_word_task_status" when a PDF-to-Word task was created;
 * the home screen then returns to its first page.
 */
public class CreatePdfToWordMessage {
}
