package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model;

// A payable row of the wallet-charge screen; loading is set while its payment request runs.
public class Obj_Pay_Cafebazaar {
    private String title;
    private String price;
    private boolean loading;

    public Obj_Pay_Cafebazaar(String title, String price) {
        this.title = title;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
