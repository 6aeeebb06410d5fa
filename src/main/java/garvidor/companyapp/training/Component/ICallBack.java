package garvidor.companyapp.training.Component;

/**
 * The callback type that CallBackHelper takes.
 */
public interface ICallBack {
}
