package model;

/**
 * The model type parameter of an MVVM view model that keeps no data of its own.
 */
public class BaseModel {
}
