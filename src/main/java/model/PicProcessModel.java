package model;

/**
 * The model type parameter of the repair task list's view model; the tasks come from the server.
 */
public class PicProcessModel extends BaseModel {
}
