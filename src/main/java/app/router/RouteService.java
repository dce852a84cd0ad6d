package app.router;

/**
 * The calculator code that the app stored; empty when none is set. Handed out by the
 * RouteServiceProvider at /calculator/service/SecretInfoService.
 */
public interface RouteService {
    String getPassword();
}
