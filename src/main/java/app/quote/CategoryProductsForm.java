package app.quote;

import com.common.theme.ThemeConstants;
import com.codename1.e.h;
import com.codename1.i.v;
import com.codename1.t.ae;
import com.codename1.t.d_2;
import com.codename1.t.l_2;
import com.codename1.t.n;
import com.codename1.t.q;
import com.codename1.t.s;
import com.codename1.t.b.a_2;
import com.codename1.t.b.b_2;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Screen that lists the products of one category in a grid, with a header holding back, home and a
 * category picker. createContent must run before any click handler fires, because showProducts
 * relies on contentPane, productsContainer and categoryCombo already being built.
 */
public class CategoryProductsForm extends com.codename1.t.o {

	com.codename1.t.y contentPane = new com.codename1.t.y();
	RenderTheme appState = RenderTheme.getInstance();
	q gridContainer;
	s spareContainer = new s();
	ButtonStyler styler = new ButtonStyler();
	h categoryCombo;
	s dialogContainer;
	q productsContainer;
	private com.codename1.t.k.d_2 resources;
	private com.codename1.t.y parentContainer;
	private com.codename1.t.y titleContainer;
	private String selectedCategory;
	private int height;
	private int width;
	private AppMain context;
	private Vector<Hashtable> products;
	private Hashtable catalogData;
	String locale;

	public CategoryProductsForm(com.codename1.t.k.d_2 resources, com.codename1.t.y parentContainer, com.codename1.t.y titleContainer,
			String selectedCategory, int height, int width, AppMain context, Vector<Hashtable> products,
			Hashtable data, String locale) {
		this.resources = resources;
		// The parentContainer argument is ignored; context.lastForm is kept instead, so home and
		// product detail navigation return to whatever form was last recorded on the context.
		this.parentContainer = context.lastForm;
		this.titleContainer = titleContainer;
		this.selectedCategory = selectedCategory;
		this.height = height;
		this.width = width;
		this.context = context;
		this.context = context;
		this.products = products;
		this.catalogData = data;
		// The locale field is passed on to createProductImage and to ProductDetailsView for every
		// product tile.
		this.locale = locale;
	}

	/**
	 * Builds the form once. The header is added after the grid, but both go into fixed border
	 * regions, so the order of the two adds does not affect layout.
	 */
	public com.codename1.t.y createContent() {
		context.applyIosHeaderPadding(contentPane);
		contentPane.i_();
		context.attachBackHandler(contentPane, titleContainer);
		contentPane.a(new com.codename1.t.e.a_2());
		gridContainer = new q(new com.codename1.t.e.a_2());
		gridContainer.a_("mainContGrid");
		contentPane.a("Center",createProductGrid(products));
		contentPane.a("North",createHeader(titleContainer, parentContainer));
		return contentPane;
	}

	/**
	 * Lays products out in a grid of two columns, or three on "rim" when width is under 490. The
	 * row count is the ceiling of count divided by columns, so 7 products in 2 columns gives 4
	 * rows. An empty vector yields zero rows. Each call replaces productsContainer, which
	 * showProducts relies on to remove the previous grid.
	 */
	public q createProductGrid(Vector<Hashtable> products) {
		productsContainer = new q(new com.codename1.t.e.b_2(2));
		productsContainer.a_("mainCont");
		productsContainer.h(true);
		int count = products.size();
		q productsGrid;
		if ("rim".equalsIgnoreCase(AppConstants.platform) && width < 490 ) {
			int rows = count % 3 == 0 ? count / 3 : (count / 3) + 1;
			productsGrid = new q(new com.codename1.t.e.d_2(rows, 3));
		} else {
			int rows = count % 2 == 0 ? count / 2 : (count / 2) + 1;
			productsGrid = new q(new com.codename1.t.e.d_2(rows, 2));
		}
		
		productsGrid.a_("mainCont");
		for (Hashtable product : products) {
			String imageName = (String) product.get("productimage");
			String productname = (String) product.get("productname");
			String productId = (String) product.get("productid");
			q productCont = new q(new com.codename1.t.e.c_2(4));
			productCont.a_("productContUiid");
			d_2 productImage = createProductImage(imageName, locale, productname, productId);
			productCont.a(productImage);
			// Each tile's handler holds its own product table and id, so a click always opens the
			// tile it was built for, even after the grid has been rebuilt.
			bindProductClick(productImage, product, locale, productId);
			productsGrid.a(productCont);
		}
		context.styleContainer(productsGrid);
		productsContainer.a(productsGrid);
		return productsContainer;
	}

	/**
	 * On click, opens the detail view for this product using the tile's containing form and the
	 * stored size values.
	 */
	public void bindProductClick(d_2 productImage, Hashtable product, String locale, String productId) {
		productImage.a(new b_2() {

			@Override
			public void a(a_2 evt) {
				Logger.log("Product Name :: " + product.get("productname"));
				ProductDetailsView storeInfo = new ProductDetailsView(parentContainer, productImage.aK(), resources,
						height, width, product, context, locale, productId);
				storeInfo.buildProductForm().cf();
			}
		});
	}

	/**
	 * Builds the header. Categories are read as category1 through categoryN, with N taken from
	 * catalogData "categorycount". A missing or non-numeric count throws NumberFormatException,
	 * and a missing entry inside that range throws NullPointerException.
	 */
	public q createHeader(com.codename1.t.y titleContainer, com.codename1.t.y parentContainer) {
		q header = new q(new com.codename1.t.e.a_2());
		header.a_("headerContBlue");

		d_2 backIconWrapper = new d_2(context.backActiveImage);
		backIconWrapper.c(context.backInactiveImage);
		backIconWrapper.a_("backUIIDBlue");
		context.styleNavigationButtons(backIconWrapper);
		backIconWrapper.a(new b_2() {
			
			@Override
			public void a(a_2 evt) {
				titleContainer.ce();
			}
		});

		d_2 homeWrapper = new d_2(context.homeActiveImage);
		homeWrapper.c(context.homeInactiveImage);
		homeWrapper.a_("backUIIDBlue");
		context.styleNavigationButtons(homeWrapper);
		homeWrapper.a(new b_2() {
			
			@Override
			public void a(a_2 evt) {
				// Home goes to context.alternateForm when it is set, and otherwise to the stored
				// parent form.
				if (context.alternateForm != null) {
					context.alternateForm.ce();
				} else {
					parentContainer.ce();
				}
			}
		});

		categoryCombo = new h(selectedCategory);
		categoryCombo.d("East");
		categoryCombo.b("iconuiid");
		categoryCombo.a("TextCombo");

		categoryCombo.aZ().e(ThemeConstants.primaryColor);
		categoryCombo.bb().e(ThemeConstants.primaryColor);
		categoryCombo.ba().e(ThemeConstants.primaryColor);
		categoryCombo.bc().e(ThemeConstants.primaryColor);
		categoryCombo.a_("ComboButton");
		styler.styleMenuItem(categoryCombo);
		categoryCombo.a(resources.e("ComboBoxArrow.png"));

		// The handler that opens the category dialog is attached before the combo is placed in the
		// header.
		createCategoryDialog(categoryCombo);

		header.a("West", backIconWrapper);
		header.a("East", homeWrapper);

		int categoryCount = Integer.parseInt((String) catalogData.get("categorycount"));
		Vector categoryList = new Vector();
		Vector categoryIds = new Vector();
		for (int i = 1; i <= categoryCount; i++) {
			Hashtable category = (Hashtable) catalogData.get("category" + i);
			categoryList.add(category.get("categoryname"));
			categoryIds.add(category.get("categoryid"));
		}
		// This list is built and bound but is never added to the header. Its entries keep the same
		// 1-based order as catalogData, which bindCategorySelection depends on.
		l_2 categoryListCombo = new l_2(categoryList);
		bindCategorySelection(categoryListCombo);
		styleCategoryList(categoryListCombo);
		header.a("Center", categoryCombo);
		context.styleContainer(header);
		return header;
	}

	public void styleCategoryList(l_2 categoryListCombo) {
		categoryListCombo.aZ().e(ThemeConstants.primaryColor);
		categoryListCombo.bb().e(ThemeConstants.primaryColor);
		categoryListCombo.bc().e(ThemeConstants.primaryColor);
		categoryListCombo.ba().e(ThemeConstants.primaryColor);
		appState.applyContainerStyle(categoryListCombo);
	}

	public void bindCategorySelection(l_2 categoryListCombo) {
		categoryListCombo.a(new b_2() {

			@Override
			public void a(a_2 evt) {
				int selectedCategory = categoryListCombo.D();
				String selectedtext = (String) categoryListCombo.E();
				v storage = v.a();
				CategoryProductsForm.this.selectedCategory = selectedtext;

				categoryListCombo.a(categoryListCombo.E());

				// The list index is 0-based while catalog keys start at category1, hence the +1
				// (index 0 reads "category1").
				String categoryId = (String) ((Hashtable) catalogData.get("category" + (selectedCategory + 1))).get("categoryid");

				// Products for every category are read from storage under "productdetails1" and
				// then filtered by category id in showProducts.
				Hashtable productdetails = (Hashtable) storage.f("productdetails1");

				showProducts(productdetails, categoryId, categoryListCombo.aK(), CategoryProductsForm.this.selectedCategory);

			}

		});
	}

	/**
	 * Each press creates a new dialog and stores it in dialogContainer. showProducts and the
	 * cancel action close whichever dialog was created most recently.
	 */
	public void createCategoryDialog(h comboButton) {
		comboButton.a(new b_2() {

			@Override
			public void a(a_2 evt) {
				dialogContainer = new s();
				dialogContainer.bZ();
				dialogContainer.c("mainCont");
				dialogContainer.bT().ah();
				dialogContainer.ah();

				n backCommand = new n("back") {

					@Override
					public void a(a_2 ae) {

					}
				};
				// A back command is added on every platform except iOS.
				if (!AppConstants.platform.equalsIgnoreCase("ios")){
					dialogContainer.d(backCommand);
				}
				dialogContainer.J(true);
				comboButton.a(resources.e("ComboBoxArrow.png"));
				com.codename1.t.e.a_2 borderLayout = new com.codename1.t.e.a_2();

				dialogContainer.a(borderLayout);
				dialogContainer.a(com.codename1.t.a.d_2.c());
				dialogContainer.b(com.codename1.t.a.d_2.c());
				dialogContainer.a("Center", createCategoryGrid(comboButton));
				dialogContainer.b("Center", true);

			}
		});
	}

	/**
	 * Dialog body sized from the stored dimensions. width / 1.1111112 is about 90% of width (for
	 * example 480 gives 432), and height / 1.0869565 is about 92% of height (800 gives 736). The
	 * grid uses the same column and ceiling-row rule as the product grid.
	 */
	public q createCategoryGrid(h comboButton) {
		int count = Integer.parseInt((String) catalogData.get("categorycount"));
		q categoryGrid;
		if ("rim".equalsIgnoreCase(AppConstants.platform) && width < 490) {
			int rows = count % 3 == 0 ? count / 3 : (count / 3) + 1;
			categoryGrid = new q(new com.codename1.t.e.d_2(rows, 3));
		} else {
			int rows = count % 2 == 0 ? count / 2 : (count / 2) + 1;
			categoryGrid = new q(new com.codename1.t.e.d_2(rows, 2));
		}
		q contPopup = new q(new com.codename1.t.e.a_2());

		contPopup.j((int) (width / 1.1111112f));
		contPopup.i((int) (height / 1.0869565f));
		categoryGrid.a_("mainContGridDialog");
		categoryGrid.h(true);
		categoryGrid.u(false);
		for (int index = 1; index <= count; index++) {

			Hashtable category = (Hashtable) catalogData.get("category" + index);
			String imageName = (String) category.get("categoryimage");
			String categoryname = (String) category.get("categoryname");
			String categoryId = (String) category.get("categoryid");

			d_2 productImage= createCategoryImage(imageName, categoryname, categoryId);
			bindCategoryClick(productImage, category, categoryname, comboButton);
			categoryGrid.a(productImage);
		}
		contPopup.a_("MainContUiid");
		contPopup.a("Center", categoryGrid);
		int buttonWidth = context.screenWidth / 8;

		com.codename1.t.aa cancelImageInActive = resources.e("cancelInActive.png");
		com.codename1.t.aa cancelImageActive = resources.e("cancelActive.png");

		

		n action = new n("", cancelImageActive) {
			@Override
			public void a(a_2 evt) {
				// Cancel closes the dialog and refreshes the form without changing the selection.
				dialogContainer.ch();
				contentPane.aL();
				
			}
		};

		action.c(cancelImageInActive);
		d_2 icon = new d_2(action);

		icon.a_("backUIIDBlueProp");
		q footerContainer = new q(new com.codename1.t.e.a_2());
		footerContainer.a_("FooterContainerddd");
		ae titleLabel = new ae("Categories");

		titleLabel.a_("titleCategory");
		appState.applyBorderColor(titleLabel, ThemeConstants.primaryColor);
		footerContainer.a("Center", titleLabel);
		footerContainer.a("East",icon);
		footerContainer.a("South", context.buildEmptyFooter());
		contPopup.a("North", footerContainer);
		return contPopup;

	}

	/**
	 * Choosing a category in the dialog records its name as the current selection and rebuilds the
	 * product grid in this form. The form itself is not replaced.
	 */
	public void bindCategoryClick(d_2 productImage, Hashtable category, String categoryname, h comboButton) {
		productImage.a(new n("", productImage.bP()) {
			@Override
			public void a(a_2 evt) {

				comboButton.a(resources.e("ComboBoxArrow.png"));
				v storage = v.a();
				CategoryProductsForm.this.selectedCategory = categoryname;
				String categoryId = (String) category.get("categoryid");
				Hashtable productdetails = (Hashtable) storage.f("productdetails1");
				CategoryProductsForm.this.showProducts(productdetails, categoryId, productImage.aK(),
						CategoryProductsForm.this.selectedCategory);

			}
		});

	}

	/**
	 * Keeps productN entries, for N from 1 to "productcount", whose categoryid equals categoryId.
	 * categoryId must be non-null, and every entry in that range must exist. It then relabels the
	 * combo, closes the dialog and swaps in a new grid. dialogContainer must already exist, which
	 * holds on both calling paths. The old productsContainer is cleared and removed before the new
	 * grid goes into Center.
	 */
	public void showProducts(Hashtable categorydata, String categoryId, com.codename1.t.y titleContainer, String selectedCategory  ) {

		int productCount = Integer.parseInt((String) categorydata.get("productcount"));
		Vector<Hashtable> products = new Vector<Hashtable>();
		for (int i = 1; i <= productCount; i++) {

			Hashtable category = (Hashtable) categorydata.get("product" + i);
			if (categoryId.equals((String) category.get("categoryid"))) {
				products.add(category);
			}
		}
		categoryCombo.c(selectedCategory);
		dialogContainer.ch();
		productsContainer.i_();
		contentPane.b(productsContainer);
		contentPane.a("Center",createProductGrid(products));
		contentPane.aL();
		
	}

	public d_2 createProductImage(String productImage, String locale, String productname, String productId) {

		d_2 productImageIcon = new d_2();
		productImageIcon.a_("ProductImage");
		if ("rim".equalsIgnoreCase(AppConstants.platform)) {

			com.codename1.t.g.f normalStyle = new com.codename1.t.g.f();
			normalStyle.b(4);
			normalStyle.d(ThemeConstants.primaryColor, true);
			normalStyle.h(0, true);
			com.codename1.t.g.a_2 label = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			normalStyle.a(label, true);
			productImageIcon.b(normalStyle);

			com.codename1.t.g.f focusStyle = new com.codename1.t.g.f();
			focusStyle.b(4);
			focusStyle.d(0xef8123, true);
			focusStyle.h(0, true);
			com.codename1.t.g.a_2 label1 =com.codename1.t.g.a_2.i(2, ThemeConstants.primaryColor);
			focusStyle.a(label1, true);
			productImageIcon.c(focusStyle);

			com.codename1.t.g.f pressedStyle = new com.codename1.t.g.f();
			pressedStyle.b(4);
			pressedStyle.d(ThemeConstants.primaryColor, true);
			pressedStyle.h(100, true);
			com.codename1.t.g.a_2 label2 = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			pressedStyle.a(label2, true);
			productImageIcon.a(pressedStyle);
		}
		styler.styleIcon(productImageIcon);
		// The image key is the name followed by the id, trimmed, so two items with the same name
		// still get separate keys.
		context.displayImage(productImage, (productname + productId).trim(), productImageIcon);
		return productImageIcon;

	}

	public d_2 createCategoryImage(String productImage, String productname, String productId) {

		d_2 productImageIcon = new d_2();
		productImageIcon.a_("ProductImagesss");
		if ("rim".equalsIgnoreCase(AppConstants.platform)) {

			com.codename1.t.g.f normalStyle = new com.codename1.t.g.f();
			normalStyle.b(4);
			normalStyle.d(ThemeConstants.primaryColor, true);
			normalStyle.h(0, true);
			com.codename1.t.g.a_2 label = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			normalStyle.a(label, true);
			productImageIcon.b(normalStyle);

			com.codename1.t.g.f focusStyle = new com.codename1.t.g.f();
			focusStyle.b(4);
			focusStyle.d(0xef8123, true);
			focusStyle.h(0, true);
			com.codename1.t.g.a_2 label1 =com.codename1.t.g.a_2.i(2, ThemeConstants.primaryColor);
			focusStyle.a(label1, true);
			productImageIcon.c(focusStyle);

			com.codename1.t.g.f pressedStyle = new com.codename1.t.g.f();
			pressedStyle.b(4);
			pressedStyle.d(ThemeConstants.primaryColor, true);
			pressedStyle.h(100, true);
			com.codename1.t.g.a_2 label2 = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			pressedStyle.a(label2, true);
			productImageIcon.a(pressedStyle);
		}
		styler.styleIcon(productImageIcon);
		context.displayImage(productImage, (productname + productId).trim(), productImageIcon);
		return productImageIcon;

	}
}
