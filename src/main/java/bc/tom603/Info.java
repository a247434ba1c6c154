/*
 * Shows a modal, fixed-size dialog with a bold title label above a read-only text area of
 * programme details. The static start method builds and shows it on the Swing event thread; the
 * constructor runs initComponents, which creates the three component fields, lays them out with
 * GroupLayout and centres the window.
 */
package bc.tom603;

public class Info extends javax.swing.JDialog {
  
    public Info(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
                          
    /**
     * The fields are assigned here, so this must run before any code touches them.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        // The gray background and read-only setting make the text area look like static dialog
        // text rather than an input field.
        jTextArea1.setBackground(new java.awt.Color(240, 240, 240));
        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setRows(5);
        jTextArea1.setText("Actual programme version:\t1.0 - Simplified version derived from E-model v1.2.\n\nAuthor:\tJohn Doe, Jane Roe\n       \tSample Institute of Engineering\n\tFaculty of Electrical Engineering and Computer Science\n       \tDepartment of Telecomunications\n\nE-mail:\tjdoe@university.example, jroe@university.example\n\nReferences:\tITU-T recommendation G.107 (04/09)\n             \tITU-T recommendation G.108 (09/99)\n             \tITU-T recommendation G.113 (11/07)\n\nTested for 1280x800 screen resolution!");
        jTextArea1.setBorder(null);
        jTextArea1.setMinimumSize(new java.awt.Dimension(400, 200));
        // The fixed preferred size sets the viewport content size regardless of the text length,
        // so the scroll pane bases its scrolling on 355x180.
        jTextArea1.setPreferredSize(new java.awt.Dimension(355, 180));
        jScrollPane1.setViewportView(jTextArea1);

        jLabel1.setBackground(new java.awt.Color(224, 223, 227));
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("ITU-T G.107 R-factor computation programme");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both components stretch to the full width (452 preferred); vertically the label stays 25
        // high and the scroll pane takes the remaining space.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 452, Short.MAX_VALUE)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 452, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE))
        );

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 468x293 window on the screen; on 1280x800 integer division gives
        // x=(1280-468)/2=406 and y=(800-293)/2=253.
        setBounds((screenSize.width-468)/2, (screenSize.height-293)/2, 468, 293);
    }                        
    public static void start(){
           // Deferring to the event dispatch thread lets start be called from any thread.
           java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The owner is a new, never-shown frame, and the dialog is modal.
                Info dialog = new Info(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextArea1;                
}
