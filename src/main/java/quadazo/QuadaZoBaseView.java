/*
 * Empty interface extending IModel; it declares no members of its own.
 */
package quadazo;

public interface QuadaZoBaseView extends com.jess.arms.mvp.IModel {


}
