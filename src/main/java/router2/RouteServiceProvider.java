/*
 * ARouter IProvider that hands out a RouteService through getRouteService.
 */
package router2;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.router.RouteService;

/**
 * 路由service
 */
public interface RouteServiceProvider extends IProvider {

    RouteService getRouteService();
}
